/*
 * Describes SettingUIModule to Dagger's object graph: it declares the same eleven
 * members-injection keys as the module, creates the module instance and contributes one binding
 * for HelpRendererBuilder. That binding resolves its HelpRenderer dependency through the Linker in
 * attach, then calls the module's provides method on each get.
 */
package com.beltetec.reader.ui.presenter.setting;

import com.beltetec.reader.ui.renderer.user.help.HelpRenderer;
import com.beltetec.reader.ui.renderer.user.help.HelpRendererBuilder;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link SettingUIModule}.
 */
public final class SettingUIModule$$ModuleAdapter extends ModuleAdapter<SettingUIModule> {
  /**
   * One key per class in the module's injects list, in the same order, each formed from the
   * members/ prefix and the fully qualified class name.
   */
  private static final String[] INJECTS = { "members/com.beltetec.reader.ui.activity.LaunchActivity", "members/com.beltetec.reader.ui.activity.SettingActivity", "members/com.beltetec.reader.ui.activity.AboutActivity", "members/com.beltetec.reader.ui.activity.HelpActivity", "members/com.beltetec.reader.ui.activity.FeedBackActivity", "members/com.beltetec.reader.newui.activity.PayFeedBackActivity", "members/com.beltetec.reader.ui.activity.GuideActivity", "members/com.beltetec.reader.ui.fragment.setting.Guide1Fragment", "members/com.beltetec.reader.ui.fragment.setting.Guide2Fragment", "members/com.beltetec.reader.ui.fragment.setting.Guide3Fragment", "members/com.beltetec.reader.ui.activity.ActivityHtmlActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SettingUIModule$$ModuleAdapter() {
    // complete false lets other modules in the graph satisfy this module's dependencies, such as
    // HelpRenderer.
    super(com.beltetec.reader.ui.presenter.setting.SettingUIModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        false /*library*/);
  }

  @Override public SettingUIModule newModule() {
    return new SettingUIModule();
  }

  @Override public void getBindings(BindingsGroup map, SettingUIModule module) {
    map.contributeProvidesBinding("com.beltetec.reader.ui.renderer.user.help.HelpRendererBuilder", new ProvideHelpRendererBuilderProvidesAdapter(module));
  }

  /**
   * A {@code Binding<HelpRendererBuilder>} which was generated from
   * {@code SettingUIModule.provideHelpRendererBuilder(HelpRenderer)}.
   */
  public static final class ProvideHelpRendererBuilderProvidesAdapter extends ProvidesBinding<HelpRendererBuilder> implements Provider<HelpRendererBuilder> {
    private final SettingUIModule module;
    private Binding<HelpRenderer> helpRenderer;

    public ProvideHelpRendererBuilderProvidesAdapter(SettingUIModule module) {
      // The second argument marks the binding as not singleton, so every get() builds a new
      // HelpRendererBuilder.
      super("com.beltetec.reader.ui.renderer.user.help.HelpRendererBuilder", false, "com.beltetec.reader.ui.presenter.setting.SettingUIModule", "provideHelpRendererBuilder");
      this.module = module;
      setLibrary(false);
    }

    /**
     * The linker must call attach before get, or helpRenderer is still null. SettingUIModule is
     * passed as the requester, so a missing binding is reported against it.
     */
    @Override public void attach(Linker linker) {
      helpRenderer = (Binding<HelpRenderer>) linker.requestBinding("com.beltetec.reader.ui.renderer.user.help.HelpRenderer", SettingUIModule.class, getClass().getClassLoader());
    }

    /**
     * Listing helpRenderer as a get-dependency lets the graph check and link it together with this
     * binding.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(helpRenderer);
    }

    @Override public HelpRendererBuilder get() {
      return module.provideHelpRendererBuilder(helpRenderer.get());
    }
  }
}
