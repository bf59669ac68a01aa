/*
 * Builds a RendererAdapter that shows a BookCollection through renderers chosen by
 * BookSelectRendererBuilder. The builder and the inflater arrive by injection and are shared by
 * every adapter this factory creates.
 */
package com.beltetec.reader.ui.renderer.book.bookselect;

import android.view.LayoutInflater;

import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.renderer.book.BookCollection;

import javax.inject.Inject;

public class BookSelectRendererAdapterFactory {
    private final BookSelectRendererBuilder rendererBuilder;
    private final LayoutInflater layoutInflater;

    @Inject
    public BookSelectRendererAdapterFactory(BookSelectRendererBuilder rendererBuilder, LayoutInflater layoutInflater) {
        this.rendererBuilder = rendererBuilder;
        this.layoutInflater = layoutInflater;
    }

    /**
     * Each call returns a new adapter over the given collection, reusing the same builder.
     */
    public RendererAdapter<Book> getBookSelectRendererAdapter(BookCollection bookCollection) {
        return new RendererAdapter<Book>(layoutInflater, rendererBuilder, bookCollection);
    }
}
