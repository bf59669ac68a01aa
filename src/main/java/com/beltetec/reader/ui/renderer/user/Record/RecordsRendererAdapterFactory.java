/*
 * Pairs the injected RecordsRenderer with a RendererBuilder that has it as its only prototype and
 * picks its class for every record. Each call to getRecordsRendererAdapter wraps the given
 * RecordsCollection in a new adapter that shares this one builder and the injected inflater.
 */
package com.beltetec.reader.ui.renderer.user.Record;

import android.view.LayoutInflater;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererAdapter;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.user.Record;
import com.beltetec.reader.ui.renderer.user.RecordsCollection;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Builds list adapters that draw every pay record with RecordsRenderer.
 */
public class RecordsRendererAdapterFactory {
    private final RendererBuilder<Record> rendererBuilder;
    private final LayoutInflater layoutInflater;

    @Inject
    public RecordsRendererAdapterFactory(RecordsRenderer renderer, LayoutInflater layoutInflater) {
        this.rendererBuilder = new RendererBuilder<Record>(Collections.<Renderer<Record>>singletonList(renderer)) {
            @Override
            protected Class getPrototypeClass(Record content) {
                return RecordsRenderer.class;
            }
        };
        this.layoutInflater = layoutInflater;
    }

    /**
     * Taking RecordsCollection rather than any AdapteeCollection ties the adapter to the records
     * list type.
     */
    public RendererAdapter<Record> getRecordsRendererAdapter(RecordsCollection records) {
        return new RendererAdapter<Record>(layoutInflater, rendererBuilder, records);
    }
}
