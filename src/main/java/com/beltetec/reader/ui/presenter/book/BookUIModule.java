/*
 * Declares which book screens and fragments Dagger may inject through this module, and contributes
 * one binding, BookSelectRendererBuilder. The builder is assembled around a BookSelectRenderer
 * that comes from the graph, so the renderer's own injection supplies its dependencies. To add a
 * screen, list it in injects here and add the matching members key to the adapter's INJECTS. The
 * provider method's name and parameter have to stay in step with the adapter's get, which calls it
 * directly.
 */
package com.beltetec.reader.ui.presenter.book;

import com.pedrogomez.renderers.Renderer;
import com.beltetec.reader.newui.activity.MineActivity;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.fragment.BookShelfFragment;
import com.beltetec.reader.newui.fragment.RankingFragment;
import com.beltetec.reader.newui.fragment.RecommendFragment;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.BookDirActivity;
import com.beltetec.reader.ui.activity.BookDirMarkActivity;
import com.beltetec.reader.ui.activity.BookListActivity;
import com.beltetec.reader.ui.activity.ChangePagerActivity;
import com.beltetec.reader.ui.activity.EventActivity;
import com.beltetec.reader.ui.activity.FontActivity;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.ui.fragment.book.BookRackFragment;
import com.beltetec.reader.ui.fragment.book.BooksFragment;
import com.beltetec.reader.ui.fragment.book.ClassFragment;
import com.beltetec.reader.ui.fragment.book.bookread.BookDirFragment;
import com.beltetec.reader.ui.fragment.book.bookread.BookDirsFragment;
import com.beltetec.reader.ui.fragment.book.bookread.BookMarkFragment;
import com.beltetec.reader.ui.fragment.book.bookread.ChangePagerFragment;
import com.beltetec.reader.ui.fragment.book.bookread.FontFragment;
import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRenderer;
import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererBuilder;

import dagger.Module;
import dagger.Provides;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists the book screens that return this module from getModules(), the fragments they host, and
 * the ui fragments hosted outside the ui screens (ui.fragment.BaseFragment injects those from a
 * graph of this module). complete = false: presenters, DAOs and interactors come from RootModule,
 * ActivityModule and @Inject constructors. Every class in injects needs its "members/" entry in
 * the adapter's INJECTS list.
 */
@Module(library = true,
        complete = false,
        injects = {
                FontActivity.class,
                ChangePagerActivity.class,
                SearchActivity.class,
                BookDirMarkActivity.class,
                BookDirActivity.class,
                BookListActivity.class,
                BookDetailActivity.class,
                EventActivity.class,
                MineActivity.class,
                BookRackFragment.class,
                BooksFragment.class,
                ClassFragment.class,
                BookDirFragment.class,
                BookDirsFragment.class,
                BookMarkFragment.class,
                ChangePagerFragment.class,
                FontFragment.class,
                RankingFragment.class,
                RecommendFragment.class,
                BookShelfFragment.class
        }
)
public final class BookUIModule {

    @Provides
    BookSelectRendererBuilder provideBookSelectRendererBuilder(BookSelectRenderer bookSelectRenderer) {
        // The list passed to the builder holds exactly one prototype, typed as Renderer<Book>: the
        // injected BookSelectRenderer.
        List<Renderer<Book>> prototypes = new LinkedList<Renderer<Book>>();
        prototypes.add(bookSelectRenderer);
        return new BookSelectRendererBuilder(prototypes);
    }
}
