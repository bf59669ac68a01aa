/*
 * Shows books in a RecyclerView as rows of up to three cells, with each row fed by one inner list
 * of the nested data. replaceAll swaps the whole nested list and redraws. Binding hands a row's
 * list to its holder, which fills or hides each cell and gives it a running rank number computed
 * from the row's position.
 */
package com.beltetec.reader.newui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.widget.book.BookRankCell;

import java.util.ArrayList;
import java.util.List;

public class BooKGridRvAdapter extends RecyclerView.Adapter<BooKGridRvAdapter.BookHolder> {

    /**
     * Each inner list is one row, so getItemCount counts rows, not books.
     */
    private List<List<Book>> data = new ArrayList<List<Book>>();

    private Context mContext = null;

    @Override
    public BooKGridRvAdapter.BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_book_grid, parent, false);
        mContext = parent.getContext();
        return new BookHolder(v);
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list is ignored, so the current rows stay.
     */
    public void replaceAll(List<List<Book>> list) {
        if (list != null) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    class BookHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.book_cell_1)
        BookRankCell bookCell_1;

        @InjectView(R.id.book_cell_2)
        BookRankCell bookCell_2;

        @InjectView(R.id.book_cell_3)
        BookRankCell bookCell_3;

        public BookHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Rows of three or two books fill that many cells and hide the rest; any other non-empty
         * size fills only the first cell.
         */
        public void setData(List<Book> data) {
            if (data != null && data.size() > 0) {
                if (data.size() == 3) {
                    // Ranks run on across rows starting from 2: row 0 gets 2, 3, 4 and row 1 gets
                    // 5, 6, 7.
                    setBookData(data.get(0), bookCell_1, getPosition() * 3 + 2);
                    setBookData(data.get(1), bookCell_2, getPosition() * 3 + 3);
                    setBookData(data.get(2), bookCell_3, getPosition() * 3 + 4);
                } else if (data.size() == 2) {
                    setBookData(data.get(0), bookCell_1, getPosition() * 3 + 2);
                    setBookData(data.get(1), bookCell_2, getPosition() * 3 + 3);
                    setBookData(null, bookCell_3, getPosition() * 3 + 4);
                } else {
                    setBookData(data.get(0), bookCell_1, getPosition() * 3 + 2);
                    setBookData(null, bookCell_2, getPosition() * 3 + 3);
                    setBookData(null, bookCell_3, getPosition() * 3 + 4);
                }
            } else {
                // An empty or null row hides all three cells; setBookData makes them visible again
                // when the recycled holder later gets books.
                bookCell_1.setVisibility(View.GONE);
                bookCell_2.setVisibility(View.GONE);
                bookCell_3.setVisibility(View.GONE);
            }
        }

        /**
         * A null book hides the cell instead of binding it.
         */
        public void setBookData(Book book, BookRankCell cell, int rank) {
            if (book != null) {
                cell.setVisibility(View.VISIBLE);
                cell.setData(book, rank);
            } else {
                cell.setVisibility(View.GONE);
            }
        }

    }
}
