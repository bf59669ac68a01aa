/*
 * Binds the views of the message screen to the activity's fields and clears them again. inject
 * looks up each required view by ID in the source, casts it to the field's declared type and
 * assigns it to the target. ButterKnife's findRequiredView throws when an ID is absent, so the
 * layout must contain all seven views. reset sets the same seven fields back to null so the
 * activity no longer holds the views.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class InforMationActivity$$ViewInjector<T extends InforMationActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used only in the error message when the lookup or the cast
        // fails.
        view = finder.findRequiredView(source, R.id.lv_review, "field 'lvReview'");
        target.lvReview = (MyPullToRefreshListView) finder.castView(view, R.id.lv_review, "field 'lvReview'");
        view = finder.findRequiredView(source, R.id.lv_notice, "field 'lvNotice'");
        target.lvNotice = (MyPullToRefreshListView) finder.castView(view, R.id.lv_notice, "field 'lvNotice'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = (TextView) finder.castView(view, R.id.tv_message, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
        target.tvContact = (TextView) finder.castView(view, R.id.tv_contact, "field 'tvContact'");
        view = finder.findRequiredView(source, R.id.iv_backs, "field 'iv_backs'");
        target.iv_backs = (ImageView) finder.castView(view, R.id.iv_backs, "field 'iv_backs'");
        view = finder.findRequiredView(source, R.id.img_tongzhi, "field 'img_tongzhi'");
        target.img_tongzhi = (ImageView) finder.castView(view, R.id.img_tongzhi, "field 'img_tongzhi'");
        view = finder.findRequiredView(source, R.id.img_sixin, "field 'img_sixin'");
        target.img_sixin = (ImageView) finder.castView(view, R.id.img_sixin, "field 'img_sixin'");
    }

    /**
     * This must clear exactly the fields inject set, so a field added to one method needs the same
     * change in the other.
     */
    @Override public void reset(T target) {
        target.lvReview = null;
        target.lvNotice = null;
        target.tvMessage = null;
        target.tvContact = null;
        target.iv_backs = null;
        target.img_tongzhi = null;
        target.img_sixin = null;
    }
}
