/*
 * Holds the Book items a renderer adapter reads by position, keeping them in a LinkedList. Each
 * AdapteeCollection call forwards to that list, and getAsList hands out a shallow clone, so
 * changes to the returned list leave the backing list as it was.
 */
package com.beltetec.reader.ui.renderer.book;

import com.pedrogomez.renderers.AdapteeCollection;
import com.beltetec.reader.newui.bean.Book;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class BookCollection implements AdapteeCollection<Book>, Serializable {

    private static final long serialVersionUID = 8799677673292716638L;
    private final List<Book> books = new LinkedList<Book>();

    public BookCollection() {
        this(new LinkedList<Book>());
    }

    /**
     * Copies the given items as they are, without the renumbering that addAll does.
     */
    public BookCollection(Collection<Book> list) {
        books.addAll(list);
    }

    @Override
    public int size() {
        return books.size();
    }

    @Override
    public Book get(int index) {
        return books.get(index);
    }

    @Override
    public boolean add(Book element) {
        return books.add(element);
    }

    @Override
    public boolean remove(Object element) {
        return books.remove(element);
    }

    /**
     * Renumbering changes the passed Book objects and starts again at 0 on each call: with 3 books
     * already held, adding 2 more sets their indexes to 0 and 1, not 3 and 4.
     */
    @Override
    public boolean addAll(Collection<? extends Book> elements) {

        boolean flag = false;
        List<Book> lists = new ArrayList<Book>();
        lists.addAll(elements);
        if (lists != null) {
            // number the incoming books by their position in this batch
            for (int i = 0; i < lists.size(); i++) {
                lists.get(i).setIndex(i);
            }
            flag = books.addAll(lists);
        }

        return flag;
    }

    @Override
    public boolean removeAll(Collection<?> books) {
        return this.books.removeAll(books);
    }

    @Override
    public void clear() {
        books.clear();
    }

    public List<Book> getAsList() {
        return (List<Book>) ((LinkedList) books).clone();
    }
}
