/*
 * Fills one list row with a Book: cover, name, author, detail, status labels, rank badge and price
 * marker. The Renderers library calls inflate, then setUpView, which binds the views, then render
 * for each item it assigns. Because rows are recycled, render sets every view's visibility and
 * content on every call rather than relying on defaults. The rendered Book is kept in a field so
 * that the row tap and the add-to-bookrack button can pass it to the shared BookListPresenter.
 */
package com.beltetec.reader.ui.renderer.book.bookselect2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pedrogomez.renderers.Renderer;
import com.qz.reader.R;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.presenter.book.BookListPresenter;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;

import javax.inject.Inject;

public class BookSelect2Renderer extends Renderer<Book> {
    private final Context context;

    /**
     * Set on each render and read by the click handlers. It stays null until the first render.
     */
    Book book;

    @InjectView(R.id.iv_cover)
    ImageView ivCover;
    @InjectView(R.id.tv_book_name)
    TextView tvBookName;
    @InjectView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    @InjectView(R.id.tv_is_end)
    TextView tvIsEnd;
    @InjectView(R.id.tv_vip)
    TextView tvVip;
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

    private BookListPresenter bookListPresenter;

    @Inject
    public BookSelect2Renderer(Context context,BookListPresenter bookListPresenter){
        super();
        this.context = context;
        this.bookListPresenter = bookListPresenter;
    }

    @Override
    protected void setUpView(View rootView) {
        // Fills the @InjectView fields and registers the @OnClick handlers. Each field is required
        // to exist in item_book_2.
        ButterKnife.inject(this,rootView);
    }

    @Override
    protected void hookListeners(View rootView) {

    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent is used only for layout params and the adapter adds
        // the view itself.
        return inflater.inflate(R.layout.item_book_2,parent, false);
    }

    @Override
    public void render() {
        // getContent returns the Book the adapter assigned to this recycled renderer for the
        // current position.
        book = getContent();
        render(book);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void render(Book bean) {
        // Stripes rows by the book's index: even indexes are white and odd ones light gray. For
        // example, index 4 is white and index 7 is gray.
        if(bean.getIndex()%2 == 0) {
            llComment.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            llComment.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }
        // Calling into on a reused ImageView replaces any earlier pending load for it. The
        // placeholder shows until this book's cover arrives.
        Picasso.with(context).load(bean.getCover()).placeholder(R.drawable.default_conver).into(ivCover);
        // The name gets a different FontUtil style from the other labels.
        FontUtil.setTypeface(1, tvBookName);
        FontUtil.setTypeface(2, tvBookAuthor, tvDetail, tvIsEnd, tvBookType,tvVip);
        tvBookName.setText(bean.getBook_name());
        tvBookAuthor.setText(String.format(context.getString(R.string.author), bean.getAuthor()));
        tvDetail.setText(bean.getDetail());
        // Shown again on each render, since a recycled row may have had it hidden by an earlier
        // tap.
        ibAddBookrack.setVisibility(View.VISIBLE);

        // Both null and empty type names hide the tag, so no blank badge appears.
        if (bean.getType_name() != null && !bean.getType_name().isEmpty()) {
            tvBookType.setVisibility(View.VISIBLE);
            tvBookType.setText(bean.getType_name());
        } else {
            tvBookType.setVisibility(View.GONE);
        }
        if(bean.getFor_vip() == 1){
            tvVip.setVisibility(View.VISIBLE);
        } else {
            tvVip.setVisibility(View.GONE);
        }
        // Any exception from CommonUtil.getWords hides the status label instead of breaking the
        // row.
        try {
            tvIsEnd.setText(CommonUtil.getWords(bean.getEnd_type()));
            tvIsEnd.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            tvIsEnd.setVisibility(View.GONE);
            e.printStackTrace();
        }
        if (bean.getRank() != null) {
            tvRankNo.setVisibility(View.VISIBLE);
            tvRankNo.setText(bean.getRank());
            // The rank string is parsed as a decimal integer on each comparison. 1, 2 and 3 get
            // red, pink and yellow badges, and 4 to 99 get gray. Any other value, such as 0 or
            // 150, hides the badge.
            if (Integer.valueOf(bean.getRank()) > 3 && Integer.valueOf(bean.getRank()) < 100) {
                tvRankNo.setVisibility(View.VISIBLE);
                tvRankNo.setBackgroundResource(R.drawable.bg_corner_gray);
            } else if (Integer.valueOf(bean.getRank()) == 1) {
                tvRankNo.setVisibility(View.VISIBLE);
                tvRankNo.setBackgroundResource(R.drawable.bg_corner_red);
            } else if (Integer.valueOf(bean.getRank()) == 2) {
                tvRankNo.setVisibility(View.VISIBLE);
                tvRankNo.setBackgroundResource(R.drawable.bg_corner_pink);
            } else if (Integer.valueOf(bean.getRank()) == 3) {
                tvRankNo.setVisibility(View.VISIBLE);
                tvRankNo.setBackgroundResource(R.drawable.bg_corner_yellow);
            }else{
                tvRankNo.setVisibility(View.GONE);
            }
        } else {
            tvRankNo.setVisibility(View.GONE);
        }

        // A price of exactly "0" takes precedence: it shows the free icon even when the
        // special-price flag is also 1. The special icon appears only for a flagged book that is
        // not free.
        if (bean.getIs_special_price() == 1 || (bean.getPrice() != null && bean.getPrice().equals("0"))) {
            ivSpecialPrice.setVisibility(View.VISIBLE);
            if (bean.getPrice() != null && bean.getPrice().equals("0")) {
                ivSpecialPrice.setImageResource(R.drawable.free_icon);
            } else if (bean.getIs_special_price() == 1) {
                ivSpecialPrice.setImageResource(R.drawable.special_price_icon);
            }

        } else {
            ivSpecialPrice.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.ll_comment)
    void onItemClicked(View view){
        // Uses the book from the last render, so a tap opens whatever book this recycled row
        // currently shows.
        bookListPresenter.onItemClicked(book.getBook_id());
    }

    @OnClick(R.id.ib_add_bookrack)
    void onAddBookRackClicked(View view){
        // The button is hidden at once, before the presenter handles the add, and comes back only
        // when the row is rendered again.
        ibAddBookrack.setVisibility(View.GONE);
        bookListPresenter.onAddBookRackClicked(book);
    }

}
