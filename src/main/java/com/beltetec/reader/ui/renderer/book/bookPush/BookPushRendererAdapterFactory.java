/*
 * Builds list adapters for pushed books by pairing the injected BookPushRendererBuilder and
 * LayoutInflater with a BookCollection that the caller supplies.
 */
package com.beltetec.reader.ui.renderer.book.bookPush;

import android.view.LayoutInflater;

import com.pedrogomez.renderers.RendererAdapter;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.renderer.book.BookCollection;

import javax.inject.Inject;

public class BookPushRendererAdapterFactory {

    private final BookPushRendererBuilder rendererBuilder;
    private final LayoutInflater layoutInflater;

    @Inject
    public BookPushRendererAdapterFactory(BookPushRendererBuilder rendererBuilder,
                                          LayoutInflater layoutInflater) {
        this.rendererBuilder = rendererBuilder;
        this.layoutInflater = layoutInflater;
    }

    /**
     * Each call returns a new adapter that reads from the given collection itself, not a copy; the
     * builder and the inflater are shared by all adapters made here.
     */
    public RendererAdapter<Book> getBookPushRendererAdapter(BookCollection bookCollection) {
        return new RendererAdapter<Book>(layoutInflater, rendererBuilder, bookCollection);
    }
}
