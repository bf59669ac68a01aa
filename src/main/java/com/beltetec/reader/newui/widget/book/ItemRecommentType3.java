/*
 * Renders one recommendation block as up to four book cells followed by a single review card.
 * Every constructor calls initView, which inflates the layout, caches the child views and
 * registers a click listener on the review card. setData then spreads the books over the fixed
 * cells through setBookData and binds the first review. It also records that review's id in
 * reviewId, which the listener reads when the card is tapped to open the review detail screen.
 */
package com.beltetec.reader.newui.widget.book;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.activity.BookReviewDetailActivity;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.BookReview;
import com.beltetec.reader.newui.bean.Recommend;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;

import java.util.List;

public class ItemRecommentType3 extends LinearLayout {
    private View view;
    private BookCell recommendBook1;
    private BookCell recommendBook2;
    private BookCell recommendBook3;
    private BookCell recommendBook4;
    /**
     * Holds the four cells in display order; setBookData indexes this array in step with the book
     * list, so this order decides which book lands in which cell.
     */
    private BookCell[] bookCells = null;

    CircleImageView imgAvatar;
    ImageView imgBookCover;
    TextView tvReply;
    TextView tvThumbUp;
    TextView tvBookName;
    TextView tvBookWords;
    TextView tvEndType;
    TextView tvAuthor;
    TextView tvContent;
    TextView tvSubCategory;
    BookTagView viewTag;
    RelativeLayout rlBook;
    LinearLayout llReview;
    /**
     * Id of the review currently bound; it stays 0 until a recommendation with a review is bound.
     */
    private int reviewId = 0;
    private QuickAdapter<Book> adapter;

    private Context mContext;

    public ItemRecommentType3(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ItemRecommentType3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ItemRecommentType3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(21)
    public ItemRecommentType3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so view is this widget itself and hiding it hides the whole block.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_type3, this, true);
        recommendBook1 = (BookCell) view.findViewById(R.id.recommend_book1);
        recommendBook2 = (BookCell) view.findViewById(R.id.recommend_book2);
        recommendBook3 = (BookCell) view.findViewById(R.id.recommend_book3);
        recommendBook4 = (BookCell) view.findViewById(R.id.recommend_book4);
        // Built after the four lookups so that it holds the found cells; setData and setBookData
        // iterate it directly.
        bookCells = new BookCell[]{recommendBook1, recommendBook2, recommendBook3, recommendBook4};
        llReview = (LinearLayout) view.findViewById(R.id.ll_review);

        rlBook = (RelativeLayout) view.findViewById(R.id.rl_book);
        imgAvatar = (CircleImageView) view.findViewById(R.id.img_avatar);
        tvReply = (TextView) view.findViewById(R.id.tv_reply);
        tvThumbUp = (TextView) view.findViewById(R.id.tv_thumb_up);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        imgBookCover = (ImageView) view.findViewById(R.id.img_book_cover);
        tvBookName = (TextView) view.findViewById(R.id.tv_review_book_name);
        tvBookWords = (TextView) view.findViewById(R.id.tv_book_words);
        tvEndType = (TextView) view.findViewById(R.id.tv_review_end_type);
        tvSubCategory = (TextView) view.findViewById(R.id.tv_sub_category);
        viewTag = (BookTagView) view.findViewById(R.id.view_tag);
        tvAuthor = (TextView) view.findViewById(R.id.tv_review_author);

        // The listener reads reviewId at click time, so each new bind retargets it without
        // registering a new listener.
        llReview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(BookReviewDetailActivity.getLaunchIntent(mContext, reviewId));
            }
        });
    }


    /**
     * A null recommendation hides the whole widget; otherwise the book cells and the review card
     * are shown or hidden separately, depending on whether their lists have entries.
     */
    public void setData(Recommend recommend) {

        if (recommend != null) {
            view.setVisibility(VISIBLE);
            // Only a non-empty list reaches setBookData, so that method never receives null.
            if (recommend.getBooks() != null && recommend.getBooks().size() > 0) {
                setBookData(recommend.getBooks());
            } else {
                // A null or empty book list hides all four cells.
                for (BookCell bookCell : bookCells) {
                    bookCell.setVisibility(GONE);
                }
            }
            // Only the first review is bound; when there is none, the card is hidden and reviewId
            // keeps its previous value.
            if (recommend.getReviews() != null && recommend.getReviews().size() > 0) {
                BookReview review = recommend.getReviews().get(0);
                llReview.setVisibility(VISIBLE);
                reviewId = review.getReview_id();
                ImageUtil.setImageUri(mContext, imgAvatar, review.getAvatar());
                ImageUtil.setImageUri(mContext, imgBookCover, review.getCover());
                tvAuthor.setText(review.getNickname());
                // Concatenating with an empty string turns the count into a String, so the text
                // overload of setText is used.
                tvReply.setText("" + review.getReply());
                tvThumbUp.setText("" + review.getLiked());
                tvBookName.setText(review.getBook_name());
                tvBookWords.setText(" | " + CommonUtil.getWords(review.getWords()));
                tvEndType.setText(CommonUtil.getEndType(review.getEnd_type()));
                CommonUtil.setText(tvContent, review.getContent());
                // Shows the main category when the sub-category is null or empty, otherwise the
                // sub-category.
                CommonUtil.setText(tvSubCategory, StringUtils.isNullOrEmpty(review.getSub_category()) ? review.getCategory() : review.getSub_category());
                tvEndType.setText(CommonUtil.getEndType(review.getEnd_type()));
                viewTag.setData(review.getTags());
            } else {
                llReview.setVisibility(GONE);
            }
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * Puts books[i] into bookCells[i] for i from 0 to 3 and hides each cell that has no book; for
     * example, 2 books fill cells 0 and 1 and hide cells 2 and 3, while 6 books fill all four
     * cells and the fifth and sixth books are not shown.
     */
    private void setBookData(List<Book> books) {
        for (int i = 0; i < bookCells.length; i++) {
            if (i < books.size()) {
                bookCells[i].setData(books.get(i));
                bookCells[i].setVisibility(VISIBLE);
            } else {
                bookCells[i].setVisibility(GONE);
            }
        }
    }
}
