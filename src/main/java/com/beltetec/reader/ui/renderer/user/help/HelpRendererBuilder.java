/*
 * RendererBuilder for help entries that hands its prototypes to the library base class and maps
 * each entry to the same renderer class.
 */
package com.beltetec.reader.ui.renderer.user.help;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.user.Help;

import java.util.Collection;

/**
 * Always picks HelpRenderer, so the prototypes must include one.
 */
public class HelpRendererBuilder extends RendererBuilder<Help> {
    public HelpRendererBuilder(Collection<Renderer<Help>> prototypes) {
        super(prototypes);
    }

    @Override
    protected Class getPrototypeClass(Help help) {
        // The help argument is never read, so a null entry maps the same way.
        return HelpRenderer.class;
    }
}
