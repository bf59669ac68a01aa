/*
 * Vertical card that inflates a book item layout into itself, fills cover, title, author, tag and
 * detail from a Book in setData, and opens the book's detail page through Navigator when tapped. A
 * ShowType chooses between two layouts. One shows the detail text and a single category tag. The
 * compact one has no detail and at most two tags.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.book.BookTagView;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍item的样式
 */

public class BookCellType1 extends LinearLayout {

    private ImageView imgCover;
    private TextView tvBookName;
    private TextView tvAuthor;
    private BookTagView viewTag;
    private TextView tvDetail;

    private Context mContext;
    private Book book;

    /**
     * NORMAL shows the detail and one category tag. HIDE_DETAIL hides the detail and shows up to
     * two of the book's own tags.
     */
    public enum ShowType {NORMAL, HIDE_DETAIL}

    public BookCellType1(Context context) {
        super(context);
        // The context is stored before initView because initView inflates with it. Every
        // constructor follows the same order.
        mContext = context;
        initView();
    }

    public BookCellType1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BookCellType1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BookCellType1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        // Inflated with attachToRoot true, so the layout's views become children of this card, and
        // the returned view is this card itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book_cell_type1, this, true);
        imgCover = (ImageView) view.findViewById(R.id.img_cover);
        tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
        tvAuthor = (TextView) view.findViewById(R.id.tv_author);
        viewTag = (BookTagView) view.findViewById(R.id.view_tag);
        tvDetail = (TextView) view.findViewById(R.id.tv_detail);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The book is read at click time, so taps before setData, or after setData(null),
                // do nothing.
                if (book != null) {
                    new Navigator(mContext).openBookDetail(book.getBook_id());
                }
            }
        });
    }

    public void setData(Book data) {
        setData(data, ShowType.NORMAL);
    }

    public void setData(Book data, ShowType type) {
        // A null book still replaces the stored one, which turns clicks off, but the views keep
        // the previous book's contents.
        book = data;
        if (data != null) {
            ImageUtil.setImageUri(mContext, imgCover, data.getCover());
            tvBookName.setText(data.getBook_name());
            tvAuthor.setText(data.getAuthor());

            if (type == ShowType.HIDE_DETAIL) {
                tvDetail.setVisibility(GONE);
                if (data.getTags() != null) {
                    // Example: tags [a, b, c] shows a and b. A list of two or fewer is passed as
                    // is, and a null list leaves the tag view as it was.
                    if (data.getTags().size() > 2) {
                        List<String> tags = new ArrayList<>();
                        tags.add(data.getTags().get(0));
                        tags.add(data.getTags().get(1));
                        viewTag.setData(tags);
                    } else {
                        viewTag.setData(data.getTags());
                    }
                }
            } else {
                tvDetail.setText(data.getDetail());

                String category;
                // The subcategory wins when present; a null or empty one falls back to the
                // top-level category.
                if (StringUtils.isNullOrEmpty(data.getSub_category())) {
                    category = data.getCategory();
                } else {
                    category = data.getSub_category();
                }
                viewTag.setData(category);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only delegates to the superclass; there is no custom measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
