/*
 * A grid tile for one book. It inflates item_book_recomment_gv and applies FontUtil font 1 to the
 * title and font 2 to the other labels. setData fills in the cover, title, author, completion
 * status, word count and a BookTagView. A tap opens BookDetailActivity for the last book id that
 * was bound.
 */
package com.beltetec.reader.newui.widget.book;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.StringUtils;

public class BookItemGridLayout extends RelativeLayout {
    private Context mContext = null;

    private ImageView ivCover;
    private TextView tvBookName;
    private TextView tvAuthor;
    private TextView tvEndType;
    private TextView tvWords;
    private BookTagView viewTag;

    private String bookId = "";


    public BookItemGridLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BookItemGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BookItemGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BookItemGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book_recomment_gv, BookItemGridLayout.this, true);

        tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
        tvAuthor = (TextView) view.findViewById(R.id.tv_author);
        tvEndType = (TextView) view.findViewById(R.id.tv_end_type);
        tvWords = (TextView) view.findViewById(R.id.tv_words);
        viewTag = (BookTagView) view.findViewById(R.id.view_tag);
        ivCover = (ImageView) view.findViewById(R.id.iv_cover);
        FontUtil.setTypeface(1, tvBookName);
        FontUtil.setTypeface(2, tvAuthor, tvEndType, tvWords);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches with bookId as it stands, so before any setData call it passes the
                // initial empty string.
                mContext.startActivity(BookDetailActivity.getLaunchIntent(mContext, bookId));
            }
        });
    }

    public void setData(Book book) {
        // Shortcut that always shows the tag row.
        setData(book, true);
    }

    public void setData(Book book, boolean isShowTag) {
        // A null book returns early and leaves the tile showing its previous data.
        if(book==null)
            return;
        bookId = book.getBook_id();
        ImageUtil.setImageUri(mContext, ivCover, book.getCover());
        tvBookName.setText(book.getBook_name());
        tvAuthor.setText(book.getAuthor());
        // end_type is turned into a string for CommonUtil.getEndType, and " | " is appended so it
        // reads as a prefix to the word count in tvWords.
        tvEndType.setText(CommonUtil.getEndType(book.getEnd_type() + "") + " | ");
        tvWords.setText(CommonUtil.getWords(book.getWords()));

        if (isShowTag) {
            // category replaces the first tag only when sub_category is null or empty and category
            // has text. For example, tags ["a","b"] with no sub-category and category "X" give
            // ["X","b"], and no tags give ["X"]. When a sub-category is present, category stays ""
            // and the book's own tags pass through unchanged.
            String category = "";
            if (StringUtils.isNullOrEmpty(book.getSub_category())) {
                category = book.getCategory();
            }
            if (!StringUtils.isNullOrEmpty(category)) {
                // Copying into a new list keeps set(0, ...) from changing the Book's own tag list.
                ArrayList<String> tags = new ArrayList<String>();
                if (book.getTags() != null)
                    tags.addAll(book.getTags());
                if (tags.isEmpty())
                    tags.add(category);
                else
                    tags.set(0, category);
                viewTag.setData(tags);
            } else {
                viewTag.setData(book.getTags());
            }
            viewTag.setVisibility(VISIBLE);
        } else {
            viewTag.setVisibility(GONE);
        }
    }
}
