/*
 * Feeds a list of books to a RecyclerView, building each row in code as a BookCellType1 and
 * binding it in its short form. The adapter owns its list, and replaceAll is the only way to
 * change it.
 */
package com.beltetec.reader.newui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.widget.recommend.BookCellType1;

import java.util.ArrayList;
import java.util.List;

/**
 * One BookCellType1 per book (cover, name, author); tapping a cell opens the book's detail page.
 */
public class BookRVAdapter extends RecyclerView.Adapter<BookRVAdapter.BookHolder> {

    /**
     * This is the adapter's own list. replaceAll copies the given elements into it rather than
     * keeping the caller's list.
     */
    private List<Book> data = new ArrayList<Book>();

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BookCellType1 cell = new BookCellType1(parent.getContext());
        // The cell is built in code rather than inflated, so it needs RecyclerView layout params.
        // Both sides wrap the content.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BookHolder(cell);
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        // HIDE_DETAIL binds the book without its detail text.
        holder.cell.setData(data.get(position), BookCellType1.ShowType.HIDE_DETAIL);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list is ignored and the current books stay.
     */
    public void replaceAll(List<Book> list) {
        if (list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    class BookHolder extends RecyclerView.ViewHolder {
        BookCellType1 cell;

        BookHolder(BookCellType1 cell) {
            super(cell);
            this.cell = cell;
        }
    }
}
