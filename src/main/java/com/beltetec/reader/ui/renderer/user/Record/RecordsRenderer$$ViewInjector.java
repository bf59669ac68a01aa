/*
 * Binds the single tv_content view of a record row to a RecordsRenderer and nulls it on reset; a
 * layout lacking tv_content fails in inject with an exception naming the field.
 */
package com.beltetec.reader.ui.renderer.user.Record;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class RecordsRenderer$$ViewInjector<T extends RecordsRenderer> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override public void reset(T target) {
        target.tvContent = null;
    }
}
