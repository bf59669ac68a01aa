/*
 * Chooses the row renderer for each book in BookSelect2 lists, from the prototypes it is given.
 */
package com.beltetec.reader.ui.renderer.book.bookselect2;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.newui.bean.Book;

import java.util.Collection;

public class BookSelect2RendererBuilder extends RendererBuilder<Book> {

    public BookSelect2RendererBuilder(Collection<Renderer<Book>> prototypes) {
        super(prototypes);
    }
    @Override
    protected Class getPrototypeClass(Book book) {
        // Every book maps to the same class, so the prototypes must include a BookSelect2Renderer.
        return BookSelect2Renderer.class;
    }
}
