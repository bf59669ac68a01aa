/*
 * Vertical block that shows the first book of a list in a full-width BookCellType2 and the rest in
 * a two-column grid of compact BookCellType1 cards. setData splits the list this way and feeds the
 * tail to an inner BaseAdapter. The adapter keeps its own ArrayList, so the removal of the head
 * does not touch the caller's list. It builds or recycles cells and pads them by column to leave a
 * gap between the two columns.
 */
package com.beltetec.reader.newui.widget.recommend;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.ui.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 混合样式
 */

public class MixBookView extends LinearLayout {

    private Context mContext;

    private BookCellType2 bookCell;
    private NoScrollGridView gvBooks;
    private BookAdapter adapter;

    public MixBookView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MixBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MixBookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MixBookView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        bookCell = new BookCellType2(mContext);
        LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The top card fills the width and sizes to its content.
        bookCell.setLayoutParams(lp1);
        addView(bookCell);

        gvBooks = new NoScrollGridView(mContext, null);
        addView(gvBooks);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, -1));
        gvBooks.setLayoutParams(lp);
        gvBooks.setPadding(0, DensityUtil.dip2px(mContext, 10), 0, 0);
        // With two columns, even positions are left cells and odd ones right cells, which getView
        // relies on for padding.
        gvBooks.setNumColumns(2);
        adapter = new BookAdapter();
        gvBooks.setAdapter(adapter);
    }

    public void setData(List<Book> data) {
        // Null or empty input hides the top card but leaves the grid showing its previous books.
        if (data != null && data.size() > 0) {
            bookCell.setData(data.get(0));
            bookCell.setVisibility(VISIBLE);
            // With exactly one book only the top card changes and the grid keeps what it had.
            // Example: five books put book 0 on top and books 1 to 4 in the grid, two rows of two.
            if (data.size() > 1) {
                gvBooks.setAdapter(adapter);

                // The adapter's list is refilled with every book and then its first entry removed,
                // so the grid holds the tail only.
                adapter.getData().clear();
                adapter.getData().addAll(data);
                adapter.getData().remove(0);
                adapter.notifyDataSetChanged();
            }
        } else {
            bookCell.setVisibility(GONE);
        }
    }

    /**
     * 书籍列表的Adapter
     */
    class BookAdapter extends BaseAdapter {

        private List<Book> data = new ArrayList<>();

        /**
         * Same head-dropping copy as setData, but lists of one or fewer books are ignored and the
         * current contents stay.
         */
        public void replaceData(List<Book> list) {
            if (list != null && list.size() > 1) {
                data.clear();
                data.addAll(list);
                data.remove(0);
                notifyDataSetChanged();
            }
        }

        public List<Book> getData() {
            return data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Book getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // New cells are BookCellType1 instances. The holder just keeps the cast cell, and a
            // recycled view's tag returns it.
            if (convertView == null) {
                convertView = new BookCellType1(mContext);
                holder = new HolderView(convertView);

                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            // Padding is reset on every bind because a recycled cell can move between columns.
            // Left cells get 10 dp on the right as the column gap, right cells get none, and both
            // get 20 dp on top.
            if (position % 2 == 0) {
                holder.bookCell.setPadding(0, DensityUtil.dip2px(mContext, 20),
                        DensityUtil.dip2px(mContext, 10), 0);
            } else {
                holder.bookCell.setPadding(0, DensityUtil.dip2px(mContext, 20),
                        0, 0);
            }

            // Grid cells always use the compact mode, without detail text and with at most two
            // tags.
            holder.bookCell.setData(data.get(position), BookCellType1.ShowType.HIDE_DETAIL);

            return convertView;
        }

        class HolderView {
            BookCellType1 bookCell;

            public HolderView(View view) {
                bookCell = (BookCellType1) view;
            }
        }
    }
}
