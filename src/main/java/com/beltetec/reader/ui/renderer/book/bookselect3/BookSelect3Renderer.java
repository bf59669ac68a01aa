/*
 * Shows a simpler book row with only name, author and detail text. The Renderers library inflates
 * item_book_3, binds its three text views in setUpView, and calls render with each assigned Book.
 * The row sets no listeners, so it responds to no taps of its own.
 */
package com.beltetec.reader.ui.renderer.book.bookselect3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pedrogomez.renderers.Renderer;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.presenter.book.bookCity.SelectionPresenter;

import javax.inject.Inject;

public class BookSelect3Renderer extends Renderer<Book> {

    private final Context context;
    private final SelectionPresenter selectionPresenter;

    @InjectView(R.id.tv_book_name)
    TextView tvBookName;
    @InjectView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;

    @Inject
    public BookSelect3Renderer(Context context,SelectionPresenter presenter){
        this.context = context;
        selectionPresenter = presenter;
    }
    @Override
    protected void setUpView(View rootView) {
        // The three text views must exist in item_book_3, or binding fails.
        ButterKnife.inject(this,rootView);
    }

    @Override
    protected void hookListeners(View rootView) {

    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_book_3, parent, false);
    }

    @Override
    public void render() {
        // getContent gives the Book currently assigned to this recycled row.
        Book book = getContent();
        render(book);
    }

    private void render(Book bean) {
        tvBookName.setText(bean.getBook_name());
        // The localized author string is used as a format with the author substituted.
        tvBookAuthor.setText(String.format(context.getString(R.string.author), bean.getAuthor()));
        tvDetail.setText(bean.getDetail());
    }

}
