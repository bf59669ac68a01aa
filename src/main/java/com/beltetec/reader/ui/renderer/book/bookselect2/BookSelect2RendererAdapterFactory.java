/*
 * Builds a RendererAdapter that displays a BookCollection with BookSelect2Renderer rows. The
 * injected builder and inflater are shared by all adapters it returns.
 */
package com.beltetec.reader.ui.renderer.book.bookselect2;

import android.view.LayoutInflater;

import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.renderer.book.BookCollection;

import javax.inject.Inject;

public class BookSelect2RendererAdapterFactory {
    private final BookSelect2RendererBuilder rendererBuilder;
    private final LayoutInflater layoutInflater;

    @Inject
    public BookSelect2RendererAdapterFactory(BookSelect2RendererBuilder rendererBuilder, LayoutInflater layoutInflater){
        this.rendererBuilder = rendererBuilder;
        this.layoutInflater = layoutInflater;
    }

    public RendererAdapter<Book> getBookSelect2RendererAdapter(BookCollection bookCollection){
        // Each call creates a new adapter over the given collection.
        return new RendererAdapter<Book>(layoutInflater,rendererBuilder,bookCollection);
    }
}
