/*
 * Builds a RendererAdapter that shows a BookCollection with BookSelect3Renderer rows. One injected
 * builder and one inflater are reused across calls.
 */
package com.beltetec.reader.ui.renderer.book.bookselect3;

import android.view.LayoutInflater;

import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.renderer.book.BookCollection;

import javax.inject.Inject;

public class BookSelect3RendererAdapterFactory {

    private final BookSelect3RendererBuilder rendererBuilder;
    private final LayoutInflater layoutInflater;

    @Inject
    public BookSelect3RendererAdapterFactory(BookSelect3RendererBuilder rendererBuilder, LayoutInflater layoutInflater){
        this.rendererBuilder = rendererBuilder;
        this.layoutInflater = layoutInflater;
    }

    public RendererAdapter<Book> getBookSelect3RendererAdapter(BookCollection bookCollection){
        // Each call returns a new adapter bound to the collection passed in.
        return new RendererAdapter<Book>(layoutInflater,rendererBuilder,bookCollection);
    }

}
