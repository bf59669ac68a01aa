/*
 * Binds the views of a help row to a HelpRenderer and wires its title click. inject stores four
 * views in fields, then attaches a click listener to rl_title that forwards to onTitleClicked;
 * reset nulls only the four fields.
 */
package com.beltetec.reader.ui.renderer.user.help;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class HelpRenderer$$ViewInjector<T extends HelpRenderer> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
        target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
        target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
        // rl_title is looked up only for its listener and kept in no field, so the whole title row
        // is the click target.
        view = finder.findRequiredView(source, R.id.rl_title, "method 'onTitleClicked'");
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step
        // has run, so rapid repeated taps do not toggle the panel twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onTitleClicked(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvContent = null;
        target.fl_content = null;
        target.ivTitle = null;
    }
}
