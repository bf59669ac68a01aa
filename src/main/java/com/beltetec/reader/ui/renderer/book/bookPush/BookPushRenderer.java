/*
 * Renders one pushed-book row. The renderer library inflates item_book_push, setUpView binds its
 * views through ButterKnife, and render fills them from the Book currently set as content. A tap
 * on the row opens that book's detail screen through the Navigator.
 */
package com.beltetec.reader.ui.renderer.book.bookPush;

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
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.util.DateUtil;

import javax.inject.Inject;

public class BookPushRenderer extends Renderer<Book> {

    @InjectView(R.id.iv_cover)
    ImageView ivCover;
    @InjectView(R.id.tv_book_name)
    TextView tvBookName;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    @InjectView(R.id.tv_time)
    TextView tvTime;

    private final Context context;
    Navigator navigator;

    @Inject
    public BookPushRenderer(Context context, Navigator navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    protected void setUpView(View rootView) {
        ButterKnife.inject(this, rootView);
    }

    /**
     * Left empty because the row's click listener is attached when setUpView binds the views.
     */
    @Override
    protected void hookListeners(View rootView) {

    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_book_push, parent, false);
    }

    @Override
    public void render() {
        Book book = getContent();
        render(book);
    }

    private void render(Book book) {
        tvBookName.setText(book.getBook_name());
        // The placeholder drawable stays in ivCover until Picasso has loaded the cover URL.
        Picasso.with(context).load(book.getCover()).placeholder(R.drawable.default_conver).into(ivCover);
        tvDetail.setText(book.getDetail());
        tvTime.setText(DateUtil.getNearTime(book.getTime()));
    }

    @OnClick(R.id.ll_item)
    void onPushItemClicked(View view) {
        navigator.openBookDetail(getContent().getBook_id());
    }

}
