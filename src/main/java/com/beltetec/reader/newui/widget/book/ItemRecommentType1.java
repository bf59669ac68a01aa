/*
 * Renders one recommendation block as a featured book cell, up to two grid cells and a single
 * review card. Every constructor calls initView, which inflates the layout and caches the child
 * views, so setData can then be called any number of times to rebind the same views. setData
 * spreads the first three books over book_1, booklayoutLeft and booklayoutRgiht. It then fills the
 * review card from the first review and stores that review's id in reviewId, which the card's
 * click listener reads later to open the review detail screen.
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

import com.qz.reader.R;
import com.beltetec.reader.newui.activity.BookReviewDetailActivity;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.BookReview;
import com.beltetec.reader.newui.bean.Recommend;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.recommend.BookCellType2;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;


public class ItemRecommentType1 extends LinearLayout {

    private BookItemGridLayout booklayoutLeft;
    private BookItemGridLayout booklayoutRgiht;
    private View view;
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
     * Context from the constructor, used for inflation, image loading and launching the review
     * detail activity.
     */
    private Context mContext = null;
    private BookCellType2 book_1;
    /**
     * Id of the review currently bound; it stays 0 until a recommendation with at least one review
     * is bound, and a click always uses the value from the latest such bind.
     */
    private int reviewId = 0;
    private String bookId = "";

    public ItemRecommentType1(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ItemRecommentType1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ItemRecommentType1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(21)
    public ItemRecommentType1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Called from every constructor, so the fields below are set before any setData call; setData
     * uses them directly, so each id looked up here must exist in item_recommend_type1.
     */
    private void initView() {
        setOrientation(VERTICAL);
        // With a root and attachToRoot true, inflate adds the layout's views to this widget and
        // returns the root, so view is this widget itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_type1, this, true);
        booklayoutLeft = (BookItemGridLayout) view.findViewById(R.id.booklayout_left);
        booklayoutRgiht = (BookItemGridLayout) view.findViewById(R.id.booklayout_rgiht);
        llReview = (LinearLayout) view.findViewById(R.id.ll_review);
        book_1 = (BookCellType2) view.findViewById(R.id.book_1);
        llReview = (LinearLayout) view.findViewById(R.id.ll_review);
        rlBook = (RelativeLayout) view.findViewById(R.id.rl_book);
        imgAvatar = (CircleImageView) view.findViewById(R.id.img_avatar);
        tvReply = (TextView) view.findViewById(R.id.tv_reply);
        tvThumbUp = (TextView) view.findViewById(R.id.tv_thumb_up);
        tvAuthor = (TextView) view.findViewById(R.id.tv_review_author);
        tvBookWords = (TextView) view.findViewById(R.id.tv_book_words);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        imgBookCover = (ImageView) view.findViewById(R.id.img_book_cover);
        tvBookName = (TextView) view.findViewById(R.id.tv_review_book_name);
        tvEndType = (TextView) view.findViewById(R.id.tv_review_end_type);
        tvSubCategory = (TextView) view.findViewById(R.id.tv_sub_category);
        viewTag = (BookTagView) view.findViewById(R.id.view_tag);
        // reviewId is read when the click happens, not when the listener is registered, so
        // rebinding a new review changes the target without registering a new listener.
        llReview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(BookReviewDetailActivity.getLaunchIntent(mContext, reviewId));
            }
        });
    }

    /**
     * A null recommendation hides the whole widget; otherwise the book cells and the review card
     * are each shown or hidden on their own, depending on whether their list has entries.
     */
    public void setData(Recommend recommend) {
        if (recommend != null) {
            view.setVisibility(VISIBLE);
            // Book slots: a null or empty list hides all three cells; 1 book shows book_1 only; 2
            // books add booklayoutLeft with the second book; 3 or more fill both grid cells with
            // the second and third books, and books after the third are not shown.
            if (recommend.getBooks() != null && recommend.getBooks().size() >= 1) {
                book_1.setVisibility(VISIBLE);
                book_1.setData(recommend.getBooks().get(0));
                if (recommend.getBooks() != null && recommend.getBooks().size() == 1) {
                    booklayoutLeft.setVisibility(GONE);
                    booklayoutRgiht.setVisibility(GONE);
                } else if (recommend.getBooks() != null && recommend.getBooks().size() == 2) {
                    booklayoutLeft.setVisibility(VISIBLE);
                    booklayoutRgiht.setVisibility(GONE);
                    booklayoutLeft.setData(recommend.getBooks().get(1));
                } else {
                    booklayoutLeft.setVisibility(VISIBLE);
                    booklayoutRgiht.setVisibility(VISIBLE);
                    booklayoutLeft.setData(recommend.getBooks().get(1));
                    booklayoutRgiht.setData(recommend.getBooks().get(2));
                }
            } else {
                book_1.setVisibility(GONE);
                booklayoutLeft.setVisibility(GONE);
                booklayoutRgiht.setVisibility(GONE);
            }
            // Only the first review is shown; a null or empty list hides the card and leaves
            // reviewId at its previous value.
            if (recommend.getReviews() != null && recommend.getReviews().size() > 0) {
                llReview.setVisibility(VISIBLE);
                BookReview review = recommend.getReviews().get(0);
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
                // Falls back to the main category when the sub-category is null or empty; for
                // example, a sub-category of "" with a category of "Fantasy" shows "Fantasy".
                CommonUtil.setText(tvSubCategory, StringUtils.isNullOrEmpty(review.getSub_category()) ? review.getCategory() : review.getSub_category());
                tvEndType.setText(CommonUtil.getEndType(review.getEnd_type()));
                viewTag.setData(review.getTags());
            } else {
                llReview.setVisibility(GONE);
            }
        } else {
            // Because view is this widget, hiding it collapses the whole recommendation block.
            view.setVisibility(GONE);
        }
    }
}
