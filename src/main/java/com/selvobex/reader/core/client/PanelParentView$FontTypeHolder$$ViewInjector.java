/*
 * Binds the views of a font-selection holder and clears them again. inject looks up each of eight
 * ids under the source view, casts the result to the field's declared type and stores it on the
 * target. reset nulls the same eight fields so the holder no longer references the views.
 */
package com.selvobex.reader.core.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class PanelParentView$FontTypeHolder$$ViewInjector<T extends PanelParentView.FontTypeHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails when its id is missing
        // under source, and castView fails on a type mismatch. The quoted string names the field
        // in either error, so every id must exist in the layout given to the holder.
        View view;
        view = finder.findRequiredView(source, R.id.rl_default, "field 'rl_default'");
        target.rl_default = finder.castView(view, R.id.rl_default, "field 'rl_default'");
        view = finder.findRequiredView(source, R.id.rl_fzzy, "field 'rl_fzzy'");
        target.rl_fzzy = finder.castView(view, R.id.rl_fzzy, "field 'rl_fzzy'");
        view = finder.findRequiredView(source, R.id.rl_jdyy, "field 'rl_jdyy'");
        target.rl_jdyy = finder.castView(view, R.id.rl_jdyy, "field 'rl_jdyy'");
        view = finder.findRequiredView(source, R.id.tv_font_title, "field 'tv_font_title'");
        target.tv_font_title = finder.castView(view, R.id.tv_font_title, "field 'tv_font_title'");
        view = finder.findRequiredView(source, R.id.tv_sys_default, "field 'tv_sys_default'");
        target.tv_sys_default = finder.castView(view, R.id.tv_sys_default, "field 'tv_sys_default'");
        view = finder.findRequiredView(source, R.id.tv_fzzyj, "field 'tv_fzzyj'");
        target.tv_fzzyj = finder.castView(view, R.id.tv_fzzyj, "field 'tv_fzzyj'");
        view = finder.findRequiredView(source, R.id.tv_jdytj, "field 'tv_jdytj'");
        target.tv_jdytj = finder.castView(view, R.id.tv_jdytj, "field 'tv_jdytj'");
        view = finder.findRequiredView(source, R.id.img_font_back, "field 'img_font_back'");
        target.img_font_back = finder.castView(view, R.id.img_font_back, "field 'img_font_back'");
    }

    /**
     * Nulls exactly the fields inject set, so a field added to one method needs the matching line
     * in the other.
     */
    @Override
    public void reset(T target) {
        target.rl_default = null;
        target.rl_fzzy = null;
        target.rl_jdyy = null;
        target.tv_font_title = null;
        target.tv_sys_default = null;
        target.tv_fzzyj = null;
        target.tv_jdytj = null;
        target.img_font_back = null;
    }
}
