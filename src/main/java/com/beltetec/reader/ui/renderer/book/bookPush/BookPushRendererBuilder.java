/*
 * Supplies rows for pushed books by mapping every Book to BookPushRenderer.
 */
package com.beltetec.reader.ui.renderer.book.bookPush;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.newui.bean.Book;

import java.util.Collection;

public class BookPushRendererBuilder extends RendererBuilder<Book> {


    @SuppressWarnings("rawtypes")
	public BookPushRendererBuilder(
            Collection<Renderer<Book>> prototypes) {
        super(prototypes);
    }

    @SuppressWarnings("rawtypes")
	@Override
    protected Class getPrototypeClass(Book content) {
        return BookPushRenderer.class;
    }
}
