/*
 * Binds PopuwindowActivity's image and button fields to their required views by id, failing with
 * the field name if either is missing; reset nulls both again. The activity sets their click
 * listeners itself.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class PopuwindowActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.PopuwindowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_scrcen, "field 'ImgScreen'");
    target.ImgScreen = finder.castView(view, R.id.img_scrcen, "field 'ImgScreen'");
    view = finder.findRequiredView(source, R.id.btn_scenc, "field 'BtnScreens'");
    target.BtnScreens = finder.castView(view, R.id.btn_scenc, "field 'BtnScreens'");
  }

  @Override public void reset(T target) {
    target.ImgScreen = null;
    target.BtnScreens = null;
  }
}
