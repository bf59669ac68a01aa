/*
 * A book list row that inflates item_book_cell into itself and fills in the name, description,
 * author, cover, sub-category and up to two tags from a Book in setData. The click handler uses
 * the book id that setData stores to open BookDetailActivity, so a row with no id ignores taps.
 */
package com.beltetec.reader.newui.widget.book;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.util.CommonUtil;

public class BookCell extends LinearLayout{

    private Context mContext = null;

    private TextView tvBookName;
    private TextView tvBookDesc;
    private TextView tvAuthor;
    private TextView tvBookType;
    private TextView tvBookTag1;
    private TextView tvBookTag2;
    private ImageView ivCover;

    /**
     * Starts empty, so a tap before setData opens nothing.
     */
    private String bookId="";
    private View view;


    public BookCell(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BookCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BookCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BookCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView(){
        // Because attachToRoot is true, inflate returns this layout itself. So view is the whole
        // row, and the click listener below covers all of it.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_book_cell, BookCell.this, true);
        tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
        tvBookDesc = (TextView) view.findViewById(R.id.tv_book_desc);
        tvAuthor = (TextView) view.findViewById(R.id.tv_author);
        tvBookType = (TextView) view.findViewById(R.id.tv_book_type);
        tvBookTag1 = (TextView) view.findViewById(R.id.tv_book_tag1);
        tvBookTag2 = (TextView) view.findViewById(R.id.tv_book_tag2);
        ivCover = (ImageView) view.findViewById(R.id.iv_cover);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bookId!=null&&bookId.length()>0)
                    mContext.startActivity(BookDetailActivity.getLaunchIntent(mContext, bookId));
            }
        });
    }

    /**
     * Requires a non-null book, since every field is read without a null check.
     */
    public void setData(Book book){
        bookId = book.getBook_id();
        tvBookName.setText(book.getBook_name());
        tvBookDesc.setText(book.getDetail());
        tvAuthor.setText(book.getAuthor());
        ImageUtil.setImageUri(mContext, ivCover, book.getCover());
        CommonUtil.setText(tvBookType, book.getSub_category());
        // The tag list decides what the two tag labels show: ["A","B","C"] shows A and B; ["A"]
        // shows A and hides the second label; an empty or null list hides both.
        if(book.getTags()!=null) {
            if (book.getTags().size() > 1) {
                CommonUtil.setText(tvBookTag1, book.getTags().get(0));
                CommonUtil.setText(tvBookTag2, book.getTags().get(1));
            } else if (book.getTags().size() == 1) {
                CommonUtil.setText(tvBookTag1, book.getTags().get(0));
                tvBookTag2.setVisibility(GONE);
            } else {
                tvBookTag1.setVisibility(GONE);
                tvBookTag2.setVisibility(GONE);
            }
        }else{
            tvBookTag1.setVisibility(GONE);
            tvBookTag2.setVisibility(GONE);
        }
    }

}
