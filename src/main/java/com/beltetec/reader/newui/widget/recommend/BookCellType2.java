/*
 * Relative-layout book card that inflates its item layout into itself and shows cover, title,
 * author, detail and two category tags from a Book. A tap opens the book's detail page through
 * Navigator. Unlike BookCellType1 it has a single display mode and always shows the detail text.
 */
package com.beltetec.reader.newui.widget.recommend;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.book.BookTagView;
import com.beltetec.reader.ui.activity.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍样式2
 */

public class BookCellType2 extends RelativeLayout {

    private Context mContext;
    private Book book;
    private ImageView imgCover;
    private TextView tvBookName;
    private TextView tvAuthor;
    private BookTagView viewTag;
    private TextView tvDetail;

    public BookCellType2(Context context) {
        super(context);
        // Stored before initView, which inflates with it. All four constructors keep this order.
        mContext = context;
        initView();
    }

    public BookCellType2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BookCellType2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BookCellType2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_book_cell_type2, this, true);
        imgCover = (ImageView) v.findViewById(R.id.img_cover);
        tvBookName = (TextView) v.findViewById(R.id.tv_book_name);
        tvAuthor = (TextView) v.findViewById(R.id.tv_author);
        viewTag = (BookTagView) v.findViewById(R.id.view_tag);
        tvDetail = (TextView) v.findViewById(R.id.tv_detail);

        // The bound book is checked on each tap, so the card does nothing until setData gives it a
        // non-null book.
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (book != null) {
                    new Navigator(mContext).openBookDetail(book.getBook_id());
                }
            }
        });
    }

    public void setData(Book data) {
        // Storing null disables clicks while the views keep whatever they last showed.
        book = data;
        if (data != null) {
            ImageUtil.setImageUri(mContext, imgCover, data.getCover());
            tvBookName.setText(data.getBook_name());
            tvAuthor.setText(data.getAuthor());
            tvDetail.setText(data.getDetail());
            // The tag list is always category then subcategory, both added as they come, so the
            // tag view always receives exactly two entries.
            List<String> tags = new ArrayList<>();
            tags.add(data.getCategory());
            tags.add(data.getSub_category());
            viewTag.setData(tags);
        }
    }
}
