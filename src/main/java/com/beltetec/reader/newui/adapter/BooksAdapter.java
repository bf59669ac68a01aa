/*
 * A ListView adapter for paged book lists. Rows use alternating backgrounds and show the cover,
 * title, formatted author, synopsis, type, VIP tag, serial status, a coloured rank badge and a
 * free or special-price badge. replaceAll starts a new list and addAll appends the next page; both
 * refresh the view. getView reuses rows through a HolderView kept in the view tag. Tapping a row
 * sends the book id to BookListPresenter.
 */
package com.beltetec.reader.newui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.ui.presenter.book.BookListPresenter;
import com.beltetec.reader.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class BooksAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<Book> data = new ArrayList<>();
    private BookListPresenter bookListPresenter ;
    public BooksAdapter(Context context, BookListPresenter bookListPresenter){
        mContext = context;
        this.bookListPresenter = bookListPresenter;
    }

    @Override
    public int getCount() {
        return data!=null ? data.size() : 0;
    }

    @Override
    public Book getItem(int position) {
        // The return type narrows to Book. A position outside 0..size-1 gives null instead of
        // throwing.
        return data!=null && position<data.size() && position>=0? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears before adding, unlike addAll. Both ignore a null list.
     */
    public void replaceAll(List<Book> list){
        if(list!=null){
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Appends to the existing rows, for example a next page of results, without removing earlier
     * ones.
     */
    public void addAll(List<Book> list){
        if(list!=null){
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if(convertView==null){
            convertView = View.inflate(mContext,R.layout.item_book_2,null);
            holderView = new HolderView(convertView);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }
        // setData sets every label's visibility on each bind, so a recycled row never keeps badges
        // from the book it showed before.
        holderView.setData(data.get(position));
        return convertView;
    }

    class HolderView{
        @InjectView(R.id.iv_cover)
        ImageView ivCover; //封面
        @InjectView(R.id.tv_book_name)
        TextView tvBookName; //小说名称
        @InjectView(R.id.tv_book_author)
        TextView tvBookAuthor; //作者
        @InjectView(R.id.tv_detail)
        TextView tvDetail;//简介
        @InjectView(R.id.tv_is_end)
        TextView tvIsEnd;//是否连载
        @InjectView(R.id.tv_vip)
        TextView tvVip;//是否vip
        @InjectView(R.id.tv_book_type)
        TextView tvBookType;
        @InjectView(R.id.ib_add_bookrack)
        ImageButton ibAddBookrack;
        @InjectView(R.id.tv_rank_no)
        TextView tvRankNo;
        @InjectView(R.id.ll_comment)
        LinearLayout llComment;
        @InjectView(R.id.iv_special_price)
        ImageView ivSpecialPrice;
        Book book ;
        public HolderView(View v){
            ButterKnife.inject(this, v);
        }

        private void setData(Book book){
            this.book = book;
            if(book!=null){
                // The stripe follows the book's own index, not the list position. An even index
                // gives white (#ffffff), an odd index gives light grey (#f8f8f8).
                if(book.getIndex()%2 ==0){
                    llComment.setBackgroundColor(Color.parseColor("#ffffff"));
                }else{
                    llComment.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                ImageUtil.setImageUri(mContext, ivCover, book.getCover(), R.drawable.default_conver, R.drawable.default_conver);
                tvBookName.setText(book.getBook_name());
                // R.string.author is used as a format pattern, with the author name as its only
                // argument.
                tvBookAuthor.setText(String.format(mContext.getString(R.string.author),book.getAuthor()));
                tvDetail.setText(book.getDetail());
                if(book.getType_name()!=null && !book.getType_name().isEmpty()) {
                    tvBookType.setVisibility(View.VISIBLE);
                    tvBookType.setText(book.getType_name());
                }else{
                    tvBookType.setVisibility(View.GONE);
                }
                if(book.getFor_vip() == 1){
                    tvVip.setVisibility(View.VISIBLE);
                }else{
                    tvVip.setVisibility(View.GONE);
                }
                // If getEndType throws for this end_type, the status label is hidden and the rest
                // of the row still binds.
                try{
                    tvIsEnd.setText(CommonUtil.getEndType(book.getEnd_type()));
                    tvIsEnd.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    tvIsEnd.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // The rank string is parsed as an integer. Rank 1 is red, 2 pink, 3 yellow, 4 to
                // 99 grey. Any other number, such as 0 or 100, hides the badge.
                if(book.getRank()!=null){
                    tvRankNo.setVisibility(View.VISIBLE);
                    tvRankNo.setText(book.getRank());
                    if(Integer.valueOf(book.getRank()) > 3 && Integer.valueOf(book.getRank()) < 100){
                        tvRankNo.setVisibility(View.VISIBLE);
                        tvRankNo.setBackgroundResource(R.drawable.bg_corner_gray);
                    }else if(Integer.valueOf(book.getRank())==1){
                        tvRankNo.setVisibility(View.VISIBLE);
                        tvRankNo.setBackgroundResource(R.drawable.bg_corner_red);
                    }else if(Integer.valueOf(book.getRank())==2){
                        tvRankNo.setVisibility(View.VISIBLE);
                        tvRankNo.setBackgroundResource(R.drawable.bg_corner_pink);
                    }else if(Integer.valueOf(book.getRank())==3){
                        tvRankNo.setVisibility(View.VISIBLE);
                        tvRankNo.setBackgroundResource(R.drawable.bg_corner_yellow);
                    }else {
                        tvRankNo.setVisibility(View.GONE);
                    }
                }else{
                    tvRankNo.setVisibility(View.GONE);
                }

                // A price of "0" wins over the special-price flag, so a book that is both shows
                // the free icon.
                if(book.getIs_special_price() ==1 || (book!=null && book.getPrice()!=null && (book.getPrice().equals("0")))){
                    ivSpecialPrice.setVisibility(View.VISIBLE);
                    if(book.getPrice()!=null && book.getPrice().equals("0")){
                        ivSpecialPrice.setImageResource(R.drawable.free_icon);
                    }else if(book.getIs_special_price() == 1){
                        ivSpecialPrice.setImageResource(R.drawable.special_price_icon);
                    }
                }else {
                    ivSpecialPrice.setVisibility(View.GONE);
                }
                // A new listener is set on every bind. It reads HolderView.this.book when tapped,
                // so it always reports the book currently in the row.
                llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bookListPresenter.onItemClicked(HolderView.this.book.getBook_id());
                    }
                });
            }
        }
    }
}
