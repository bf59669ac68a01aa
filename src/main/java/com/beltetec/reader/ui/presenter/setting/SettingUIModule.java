/*
 * Declares the Dagger module for the settings-related activities and guide fragments, and supplies
 * one explicit binding: a HelpRendererBuilder whose only prototype is the injected HelpRenderer.
 */
package com.beltetec.reader.ui.presenter.setting;

import com.pedrogomez.renderers.Renderer;
import com.beltetec.reader.domain.user.Help;
import com.beltetec.reader.newui.activity.PayFeedBackActivity;
import com.beltetec.reader.ui.activity.AboutActivity;
import com.beltetec.reader.ui.activity.ActivityHtmlActivity;
import com.beltetec.reader.ui.activity.FeedBackActivity;
import com.beltetec.reader.ui.activity.GuideActivity;
import com.beltetec.reader.ui.activity.HelpActivity;
import com.beltetec.reader.ui.activity.LaunchActivity;
import com.beltetec.reader.ui.activity.SettingActivity;
import com.beltetec.reader.ui.fragment.setting.Guide1Fragment;
import com.beltetec.reader.ui.fragment.setting.Guide2Fragment;
import com.beltetec.reader.ui.fragment.setting.Guide3Fragment;
import com.beltetec.reader.ui.renderer.user.help.HelpRenderer;
import com.beltetec.reader.ui.renderer.user.help.HelpRendererBuilder;

import dagger.Module;
import dagger.Provides;

import java.util.LinkedList;
import java.util.List;

/**
 * complete = false because the listed classes depend on bindings, such as the presenters'
 * interactors, that this module does not declare.
 */
@Module(
        complete = false,
        injects = {
                LaunchActivity.class,
                SettingActivity.class,
                AboutActivity.class,
                HelpActivity.class,
                FeedBackActivity.class,
                PayFeedBackActivity.class,
                GuideActivity.class,
                Guide1Fragment.class,
                Guide2Fragment.class,
                Guide3Fragment.class,
                ActivityHtmlActivity.class
    }
)
public final class SettingUIModule {

    // Builds a fresh list on every call holding only the injected HelpRenderer, so the builder has
    // a single prototype for Help items.
    @Provides
    HelpRendererBuilder provideHelpRendererBuilder(HelpRenderer helpRenderer) {
        List<Renderer<Help>> prototypes = new LinkedList<Renderer<Help>>();
        prototypes.add(helpRenderer);
        return new HelpRendererBuilder(prototypes);
    }

}
