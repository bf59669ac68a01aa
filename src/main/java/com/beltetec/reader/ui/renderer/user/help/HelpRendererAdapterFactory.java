/*
 * Wraps a given HelpCollection in a RendererAdapter using an injected HelpRendererBuilder and
 * inflater. Unlike the other factories it does not build its own builder, so the prototype list is
 * fixed wherever that builder is provided.
 */
package com.beltetec.reader.ui.renderer.user.help;

import android.view.LayoutInflater;

import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.domain.user.Help;
import com.beltetec.reader.ui.renderer.user.HelpCollection;

import javax.inject.Inject;

/**
 * Builds list adapters for help entries from the builder SettingUIModule provides.
 */
public class HelpRendererAdapterFactory {
    private final HelpRendererBuilder rendererBuilder;
    private final LayoutInflater layoutInflater;

    @Inject
    public HelpRendererAdapterFactory(HelpRendererBuilder rendererBuilder, LayoutInflater layoutInflater) {
        this.rendererBuilder = rendererBuilder;
        this.layoutInflater = layoutInflater;
    }

    public RendererAdapter<Help> getHelpRendererAdapter(HelpCollection helps) {
        return new RendererAdapter<Help>(layoutInflater, rendererBuilder, helps);
    }
}
