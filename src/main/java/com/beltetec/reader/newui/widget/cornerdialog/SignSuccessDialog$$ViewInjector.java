/*
 * Binds the seven views of SignSuccessDialog's layout to its fields by view ID for ButterKnife,
 * and clears those fields again on reset.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

/**
 * The type parameter lets the same binder fill any SignSuccessDialog subclass.
 */
public class SignSuccessDialog$$ViewInjector<T extends com.beltetec.reader.newui.widget.cornerdialog.SignSuccessDialog> implements ButterKnife.Injector<T> {
    /**
     * source is the inflated view that the dialog passes to ButterKnife.inject; each ID is looked
     * up in it and cast to the field's type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
    target.tvEndtime = (TextView) finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = (ImageView) finder.castView(view, R.id.img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = (ImageView) finder.castView(view, R.id.img_close, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = (Button) finder.castView(view, R.id.btn_close, "field 'btnClose'");
  }

  /**
   * Nulls every bound field so the views are no longer referenced from the dialog.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvEndtime = null;
    target.tvNumber = null;
    target.tvDesc = null;
    target.imgCover = null;
    target.imgClose = null;
    target.btnClose = null;
  }
}
