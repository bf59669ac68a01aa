/*
 * A ranking list row. initView inflates cell_book_rank into this layout, and ButterKnife.inject
 * fills the @InjectView fields; this must happen before setData uses them. setData then fills in
 * the cover, title, author, an optional sub-category label, an optional first tag and the rank
 * number. It also makes taps on rlContent open BookDetailActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;

public class BookRankCell extends LinearLayout{
    private Context mContext = null;

    /**
     * These fields are package-private so the injector class in this package can assign them.
     */
    @InjectView(R.id.iv_cover)
    ImageView ivCover;

    @InjectView(R.id.tv_book_name)
    TextView tvBookName;

    @InjectView(R.id.tv_author)
    TextView tvAuthor;

    @InjectView(R.id.tv_book_type)
    TextView tvBookType;

    @InjectView(R.id.tv_book_tag1)
    TextView tvBookTag1;

    @InjectView(R.id.tv_rank)
    TextView tvRank;

    @InjectView(R.id.rl_content)
    RelativeLayout rlContent;

    private View view;

    public BookRankCell(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BookRankCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BookRankCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BookRankCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.cell_book_rank, BookRankCell.this, true);
        ButterKnife.inject(BookRankCell.this, view);
    }

    public void setData(final Book book, int rank) {
        // The listener is replaced on every setData call, so a reused row opens the book it
        // currently shows. With a null book, a tap does nothing.
        rlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (book != null)
                    mContext.startActivity(BookDetailActivity.getLaunchIntent(mContext, book.getBook_id()));
            }
        });
        // A null book leaves every label and the cover as they were.
        if (book != null) {
            ImageUtil.setImageUri(mContext, ivCover, book.getCover());
            tvBookName.setText(book.getBook_name());
            tvAuthor.setText(book.getAuthor());
            // Visibility is set in both branches, so a row reused for a book with no sub-category
            // hides a label that an earlier book made visible.
            if(StringUtils.isNullOrEmpty(book.getSub_category()))
                tvBookType.setVisibility(View.GONE);
            else {
                tvBookType.setVisibility(View.VISIBLE);
                tvBookType.setText(book.getSub_category());
            }
            // The tag shows only when the list exists, is non-empty and its first entry has text.
            // For example, ["", "b"] hides the label instead of showing "b".
            if (book.getTags() != null && book.getTags().size() > 0 && !StringUtils.isNullOrEmpty(book.getTags().get(0))) {
                CommonUtil.setText(tvBookTag1, book.getTags().get(0));
                tvBookTag1.setVisibility(View.VISIBLE);
            }else
                tvBookTag1.setVisibility(View.GONE);

            // The rank is shown as given; for example, 3 becomes "3".
            tvRank.setText(rank + "");
        }
    }
}
