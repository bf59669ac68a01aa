/*
 * A RecyclerView adapter for a grid of recommended books. Each cell shows the cover, title,
 * author, an optional sub-category and the first tag. Tapping a cell starts BookDetailActivity for
 * the book bound to that cell. The Context is taken from the parent in onCreateViewHolder and
 * shared by all holders for image loading and for starting the activity.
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
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BookRecommendGridAdapter extends RecyclerView.Adapter<BookRecommendGridAdapter.MyViewHolder> {

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommend_book_grid, parent, false);
        // Set before any holder is bound, because setData and the click listener both use
        // mContext. Each new holder overwrites it with the same parent's context.
        mContext = parent.getContext();
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        // data is never null, so the count is simply its size.
        return data.size();
    }

    private List<Book> data = new ArrayList<>();

    private Context mContext = null;
    /**
     * A null list is ignored. A non-null list replaces all cells and redraws the grid.
     */
    public void replaceAll(List<Book> list){
        if(list!=null){
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBookName;
        TextView tvAuthor;
        TextView tvBookType;
        TextView tvBookTag1;
        ImageView ivCover;
        /**
         * Updated on every bind, so the single listener made in the constructor always opens the
         * book now shown in this cell.
         */
        String bookId;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvBookName = (TextView) itemView.findViewById(R.id.tv_book_name);
            tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            tvBookType = (TextView) itemView.findViewById(R.id.tv_book_type);
            tvBookTag1 = (TextView) itemView.findViewById(R.id.tv_book_tag1);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If setData was given null, bookId keeps its previous value, which is null
                    // for a fresh holder.
                    mContext.startActivity(BookDetailActivity.getLaunchIntent(mContext,bookId));
                }
            });
        }
        public void setData(Book book){
            if(book!=null){
                bookId = book.getBook_id();
                ImageUtil.setImageUri(mContext, ivCover, book.getCover());
                tvBookName.setText(book.getBook_name());
                tvAuthor.setText(book.getAuthor());
                // An empty or missing sub-category hides the label, so a recycled cell does not
                // show an earlier book's type.
                if(StringUtils.isNullOrEmpty(book.getSub_category())){
                    tvBookType.setVisibility(View.GONE);
                }else{
                    tvBookType.setVisibility(View.VISIBLE);
                    tvBookType.setText(book.getSub_category());
                }
                // Only the first tag is shown, and only when the list exists, is non-empty and its
                // first entry is non-empty.
                if(book.getTags()!=null && book.getTags().size()>0 && !StringUtils.isNullOrEmpty(book.getTags().get(0))){
                    CommonUtil.setText(tvBookTag1,book.getTags().get(0));
                    tvBookTag1.setVisibility(View.VISIBLE);
                }else{
                    tvBookTag1.setVisibility(View.GONE);
                }

            }
        }
    }
}
