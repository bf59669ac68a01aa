/*
 * Binds the three views of a book-type row to a BookTypeRenderer's fields and clears them again.
 * inject finds each id in the source view and casts it to the field's type, and reset nulls the
 * same fields.
 */
package com.beltetec.reader.ui.renderer.book.booktype;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class BookTypeRenderer$$ViewInjector<T extends BookTypeRenderer> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here with an exception naming the field, rather than leaving the
        // field null.
        view = finder.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon'");
        target.ivLeftIcon = finder.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'");
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
        target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
        view = finder.findRequiredView(source, R.id.rl_type, "field 'rlType'");
        target.rlType = finder.castView(view, R.id.rl_type, "field 'rlType'");
    }

    @Override public void reset(T target) {
        target.ivLeftIcon = null;
        target.tvClassName = null;
        target.rlType = null;
    }
}
