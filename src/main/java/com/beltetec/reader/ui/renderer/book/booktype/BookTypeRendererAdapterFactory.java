/*
 * Wraps one injected BookTypeRenderer in a RendererBuilder whose getPrototypeClass always names
 * that class, so every item is drawn by it. The builder and inflater are made once per factory and
 * shared by every adapter getBookTypeRendererAdapter returns; each adapter reads its items from
 * the collection passed in.
 */
package com.beltetec.reader.ui.renderer.book.booktype;

import android.view.LayoutInflater;

import com.pedrogomez.renderers.AdapteeCollection;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererAdapter;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.bookclass.BookType;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Builds list adapters that draw every BookType with BookTypeRenderer.
 */
public class BookTypeRendererAdapterFactory {
    private final RendererBuilder<BookType> rendererBuilder;
    private final LayoutInflater layoutInflater;

    @Inject
    public BookTypeRendererAdapterFactory(BookTypeRenderer renderer, LayoutInflater layoutInflater) {
        this.rendererBuilder = new RendererBuilder<BookType>(Collections.<Renderer<BookType>>singletonList(renderer)) {
            @Override
            protected Class getPrototypeClass(BookType content) {
                // The content is not examined, so all book types share one row layout.
                return BookTypeRenderer.class;
            }
        };
        this.layoutInflater = layoutInflater;
    }

    public RendererAdapter<BookType> getBookTypeRendererAdapter(AdapteeCollection<BookType> bookTypes) {
        return new RendererAdapter<BookType>(layoutInflater, rendererBuilder, bookTypes);
    }
}
