/*
 * Adapter that gives BookUIModule to the Dagger object graph. It lists the classes the module may
 * inject into, creates the module, and registers one binding, for BookSelectRendererBuilder. The
 * graph first calls getBindings, which adds ProvideBookSelectRendererBuilderProvidesAdapter. It
 * then calls attach on that binding, which resolves the BookSelectRenderer dependency through the
 * Linker, and calls get whenever a builder is needed. Every key is a string holding a fully
 * qualified class name, so a class that is renamed or moved without updating these strings fails
 * lookup at runtime.
 */
package com.beltetec.reader.ui.presenter.book;

import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRenderer;
import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererBuilder;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link BookUIModule}.
 */
public final class BookUIModule$$ModuleAdapter extends ModuleAdapter<BookUIModule> {
  /**
   * "members/" plus the fully qualified name of each class in BookUIModule's injects, in the same
   * order.
   */
  private static final String[] INJECTS = { "members/com.beltetec.reader.ui.activity.FontActivity", "members/com.beltetec.reader.ui.activity.ChangePagerActivity", "members/com.beltetec.reader.ui.activity.SearchActivity", "members/com.beltetec.reader.ui.activity.BookDirMarkActivity", "members/com.beltetec.reader.ui.activity.BookDirActivity", "members/com.beltetec.reader.ui.activity.BookListActivity", "members/com.beltetec.reader.ui.activity.BookDetailActivity", "members/com.beltetec.reader.ui.activity.EventActivity", "members/com.beltetec.reader.newui.activity.MineActivity", "members/com.beltetec.reader.ui.fragment.book.BookRackFragment", "members/com.beltetec.reader.ui.fragment.book.BooksFragment", "members/com.beltetec.reader.ui.fragment.book.ClassFragment", "members/com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment", "members/com.beltetec.reader.ui.fragment.book.bookread.BookDirsFragment", "members/com.beltetec.reader.ui.fragment.book.bookread.BookMarkFragment", "members/com.beltetec.reader.ui.fragment.book.bookread.ChangePagerFragment", "members/com.beltetec.reader.ui.fragment.book.bookread.FontFragment", "members/com.beltetec.reader.newui.fragment.RankingFragment", "members/com.beltetec.reader.newui.fragment.RecommendFragment", "members/com.beltetec.reader.newui.fragment.BookShelfFragment", };
  /**
   * Both arrays are empty: the module makes no static injections and includes no other modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BookUIModule$$ModuleAdapter() {
    // overrides = false, complete = false, library = true, as in the @Module annotation.
    super(BookUIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Returns a fresh module through its no-argument constructor.
   */
  @Override public BookUIModule newModule() {
    return new BookUIModule();
  }

  @Override public void getBindings(BindingsGroup map, BookUIModule module) {
    // The key is the builder's fully qualified name with no qualifier. It must match the key that
    // injection sites request.
    map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererBuilder", new ProvideBookSelectRendererBuilderProvidesAdapter(module));
  }

  /**
   * A {@code Binding<BookSelectRendererBuilder>} which was generated from
   * {@code BookUIModule.provideBookSelectRendererBuilder(BookSelectRenderer)}.
   */
  public static final class ProvideBookSelectRendererBuilderProvidesAdapter extends ProvidesBinding<BookSelectRendererBuilder> implements Provider<BookSelectRendererBuilder> {
    private final BookUIModule module;
    /**
     * Stays null until attach runs, so get works only after the graph has linked this binding.
     */
    private Binding<BookSelectRenderer> bookSelectRenderer;

    public ProvideBookSelectRendererBuilderProvidesAdapter(BookUIModule module) {
      // Unscoped: each get() builds a new builder around a new renderer prototype.
      super("com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererBuilder", false, "com.beltetec.reader.ui.presenter.book.BookUIModule", "provideBookSelectRendererBuilder");
      this.module = module;
      // Marks the binding as belonging to a library module, matching library = true on the module.
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // The renderer binding is looked up by its class name. BookUIModule is named as the
      // requester, and this adapter's class loader is used.
      bookSelectRenderer = (Binding<BookSelectRenderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRenderer", BookUIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // The renderer binding is reported as a dependency, so the graph links it before this
      // binding is used.
      getBindings.add(bookSelectRenderer);
    }

    @Override public BookSelectRendererBuilder get() {
      // Each call asks the renderer binding for an instance and passes it to the module method,
      // which builds around it.
      return module.provideBookSelectRendererBuilder(bookSelectRenderer.get());
    }
  }
}
