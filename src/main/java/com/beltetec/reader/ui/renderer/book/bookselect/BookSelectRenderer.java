/*
 * Draws one grid cell for a Book: a cover sized to fit the column count, the title and a free or
 * special-price badge. A tap on the cover sends the book id to SelectionPresenter. setUpView runs
 * once per inflated view and fixes the cover size. render runs for each item shown and stores the
 * item in book for the click handler.
 */
package com.beltetec.reader.ui.renderer.book.bookselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pedrogomez.renderers.Renderer;
import com.qz.reader.R;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.presenter.book.bookCity.SelectionPresenter;
import com.beltetec.reader.util.DensityUtils;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.ScreenUtils;

import javax.inject.Inject;

public class BookSelectRenderer extends Renderer<Book> {
    @InjectView(R.id.iv_cover)
    ImageView ivCover;
    @InjectView(R.id.book_name)
    TextView bookName;
    @InjectView(R.id.iv_special_price)
    ImageView ivSpecialPrice;

    private final Context context;
    private final SelectionPresenter selectionPresenter;

    /**
     * Replaced on every render, and read by onCoverClicked.
     */
    Book book;

    @Inject
    public BookSelectRenderer(Context context, SelectionPresenter selectionPresenter) {
        this.context = context;
        this.selectionPresenter = selectionPresenter;
    }


    @Override
    protected void setUpView(View rootView) {
        ButterKnife.inject(this, rootView);
        // The cover width is the screen width minus the 25dp gaps between columns and two 20dp
        // outer margins, split over the columns. For a 1080px screen at 3px per dp with 3 columns:
        // (1080 - (75*2 + 60*2)) / 3 = 270 px wide, and the height is (int)(270 * 1.3370787f) =
        // 361 px.
        int userInt = context.getResources().getInteger(R.integer.tv_shows_grid_view_num_colums);
        int width = (ScreenUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 25.0f) * (userInt - 1)
                + DensityUtils.dp2px(context, 20.0f) * 2)) / userInt;
        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 1.3370787f);
        ivCover.setLayoutParams(layoutParams);

    }

    @Override
    protected void hookListeners(View rootView) {

    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_book_1, parent, false);
    }

    @Override
    public void render() {
        book = getContent();
        render(book);
    }

    private void render(Book book) {
        Picasso.with(context).load(book.getCover()).placeholder(R.drawable.default_conver).into(ivCover);
        bookName.setText(book.getBook_name());
        FontUtil.setTypeface(1, bookName);
        // A price of "0" wins over the special-price flag. The badge is hidden only when the book
        // is neither free nor special-priced.
        if (book.getIs_special_price() == 1 || (book.getPrice() != null && book.getPrice().equals("0"))) {
            //显示特价或免费
            ivSpecialPrice.setVisibility(View.VISIBLE);
            if (book.getPrice() != null && book.getPrice().equals("0")) {
                ivSpecialPrice.setImageResource(R.drawable.free_icon);
            } else {
                if (book.getIs_special_price() == 1) {
                    ivSpecialPrice.setImageResource(R.drawable.special_price_icon);
                }
            }
        } else {
            //不显示
            ivSpecialPrice.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_cover)
    void onCoverClicked(View view) {
        // Sends the id of the book from the latest render, not a value read from the clicked view.
        selectionPresenter.onItemClicked(book.getBook_id());
    }
}
