/*
 * Chooses BookSelectRenderer for every Book, matching it against the prototypes passed to the
 * constructor.
 */
package com.beltetec.reader.ui.renderer.book.bookselect;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.newui.bean.Book;

import java.util.Collection;

public class BookSelectRendererBuilder extends RendererBuilder<Book> {
    public BookSelectRendererBuilder(Collection<Renderer<Book>> prototypes) {
        super(prototypes);
    }


    /**
     * The book is ignored, so every item uses the same renderer class.
     */
    @Override
    protected Class getPrototypeClass(Book book) {
        return BookSelectRenderer.class;
    }
}
