/*
 * Renders one BookType as a list row. The Renderer base class inflates item_class_layout,
 * setUpView binds the views through the injector, and render is then called with the row's
 * content. Each render writes the type name and a fixed class icon, so a recycled row shows only
 * the current item.
 */
package com.beltetec.reader.ui.renderer.book.booktype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pedrogomez.renderers.Renderer;
import com.qz.reader.R;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.ui.presenter.book.bookCity.ClassPresenter;

import javax.inject.Inject;

public class BookTypeRenderer extends Renderer<BookType> {
    private final Context context;
    private final ClassPresenter classPresenter;

    @InjectView(R.id.tv_class_name)
    TextView tvClassName;
    @InjectView(R.id.iv_left_icon)
    ImageView ivLeftIcon;



    @InjectView(R.id.rl_type)
    RelativeLayout rlType;

    @Inject
    public BookTypeRenderer(Context context,ClassPresenter classPresenter) {
        this.context = context;
        this.classPresenter=classPresenter;
    }

    @Override protected void setUpView(View rootView) {
        ButterKnife.inject(this, rootView);
    }

    @Override protected void hookListeners(View rootView) {

    }

    /**
     * attachToRoot is false because the list adapter adds the row to its parent itself; parent is
     * still passed so the layout's params are resolved against it.
     */
    @Override protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_class_layout, parent, false);
    }



    @Override public void render() {
        BookType booktype = getContent();
        render(booktype);
    }


    private void render(BookType booktype) {
        tvClassName.setText(booktype.getType_name());
        ivLeftIcon.setImageResource(R.drawable.class_icon);

    }
}
