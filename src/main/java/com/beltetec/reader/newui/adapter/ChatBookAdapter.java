/*
 * Shows a list of books as cover-and-title cells in a RecyclerView and opens a book's detail
 * screen when its cover is tapped. The owner fills it through replaceAll, which swaps the whole
 * list and redraws. onCreateViewHolder inflates each cell and records the parent's context, which
 * onBindViewHolder then uses to load covers and to start the detail activity.
 */
package com.beltetec.reader.newui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.ui.activity.BookDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍列表适配器
 */

public class ChatBookAdapter extends RecyclerView.Adapter<ChatBookAdapter.MyViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 and replaceAll can clear it before any data arrives.
     */
    private List<Book> data = new ArrayList<>();
    private Context mContext=null;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View v = null;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_rec_gv, parent, false);
        // Saved here because binding and click handling need a context, and RecyclerView creates a
        // holder before it binds one.
        mContext=parent.getContext();
        holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ImageUtil.setImageUri(mContext,holder.getImg_rec_book(),data.get(position).getCover());
        holder.getTv_book_name().setText(data.get(position).getBook_name());
        holder.getImg_rec_book().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The book id is read from the list when the tap happens, at the position this
                // cell was bound to.
                mContext.startActivity(BookDetailActivity.getLaunchIntent(mContext,data.get(position).getBook_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_rec_book;
        private TextView tv_book_name;

        public ImageView getImg_rec_book() {
            return img_rec_book;
        }

        public TextView getTv_book_name() {
            return tv_book_name;
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            img_rec_book = (ImageView) itemView.findViewById(R.id.img_rec_book);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
        }
    }


    /**
     * 替换掉原有的书籍数据
     */
    public void replaceAll(List<Book> list) {
        if (data != null) {
            // Copies the given items into the adapter's own list rather than keeping the caller's
            // list, then redraws every cell.
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }
}
