/*
 * Binds the five views of the level-privilege screen to the activity's fields. Each view is looked
 * up as required by its ID and cast to the field's type, so a missing or mismatched view makes
 * ButterKnife throw during inject. reset later sets all five fields back to null, releasing the
 * views.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.progressview.LevelProgress;
import com.beltetec.reader.ui.widget.NoScrollGridView;

public class LevelPrivilegeActivity$$ViewInjector<T extends LevelPrivilegeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_level_info, "field 'tvLevelInfo'");
        target.tvLevelInfo = (TextView) finder.castView(view, R.id.tv_level_info, "field 'tvLevelInfo'");
        view = finder.findRequiredView(source, R.id.pb_level, "field 'pbLevel'");
        target.pbLevel = (LevelProgress) finder.castView(view, R.id.pb_level, "field 'pbLevel'");
        view = finder.findRequiredView(source, R.id.gv_level, "field 'gvLevel'");
        target.gvLevel = (NoScrollGridView) finder.castView(view, R.id.gv_level, "field 'gvLevel'");
        view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tvHeadTitle'");
        target.tvHeadTitle = (TextView) finder.castView(view, R.id.tv_head_title, "field 'tvHeadTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    }

    /**
     * reset mirrors inject field for field, so the two must change together.
     */
    @Override public void reset(T target) {
        target.tvLevelInfo = null;
        target.pbLevel = null;
        target.gvLevel = null;
        target.tvHeadTitle = null;
        target.ivBack = null;
    }
}
