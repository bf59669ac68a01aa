/*
 * Binds the views of a HomeGrilActivity target by id. The back, next and skip buttons are each
 * looked up and then cast to their field type. Eleven text views are collected into tvList. Every
 * lookup is required, so a layout missing any of these ids fails during injection.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.qz.reader.R;

public class HomeGrilActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.HomeGrilActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back_register'");
    target.tv_back_register = finder.castView(view, R.id.tv_back, "field 'tv_back_register'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tv_skip'");
    target.tv_skip = finder.castView(view, R.id.tv_skip, "field 'tv_skip'");
    // The list follows the declared id order, so index 0 is tv_v3, index 5 is tv_v0 and index 10
    // is tv_v8. The activity puts category i in element i.
    target.tvList = Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.tv_v3, "field 'tvList'"), 
      finder.<TextView>findRequiredView(source, R.id.tv_v2, "field 'tvList'"), 
      finder.<TextView>findRequiredView(source, R.id.tv_v4, "field 'tvList'"), 
      finder.<TextView>findRequiredView(source, R.id.tv_v5, "field 'tvList'"), 
      finder.<TextView>findRequiredView(source, R.id.tv_v6, "field 'tvList'"), 
      finder.<TextView>findRequiredView(source, R.id.tv_v0, "field 'tvList'"), 
      finder.<TextView>findRequiredView(source, R.id.tv_v1, "field 'tvList'"), 
      finder.<TextView>findRequiredView(source, R.id.tv_v7, "field 'tvList'"), 
      finder.<TextView>findRequiredView(source, R.id.tv_v9, "field 'tvList'"), 
      finder.<TextView>findRequiredView(source, R.id.tv_v10, "field 'tvList'"), 
      finder.<TextView>findRequiredView(source, R.id.tv_v8, "field 'tvList'"));
  }

  /**
   * Nulls the four injected fields so the target stops referencing the views.
   */
  @Override public void reset(T target) {
    target.tv_back_register = null;
    target.btn_next = null;
    target.tv_skip = null;
    target.tvList = null;
  }
}
