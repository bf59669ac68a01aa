/*
 * Binds BoyGirlLikeActivity's title text, main list and loading overlay to their views by id, and
 * routes taps on iv_back to onBack through a debouncing click listener. reset nulls the three
 * field references but leaves that click listener attached.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

//
// Generated code.
//
// Do not modify!
//
public class BoyGirlLikeActivity$$ViewInjector<T extends BoyGirlLikeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if source lacks the id, and castView
    // fails the same way if the view is not the field's type.
    View view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    View view1 = (View) finder.findRequiredView(source, R.id.lv_like, "field 'lvLike'");
    target.lvLike = (ListView) finder.castView(view1, R.id.lv_like, "field 'lvLike'");
    View view2 = (View) finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = (FrameLayout) finder.castView(view2, R.id.fl_loading, "field 'flLoading'");
    View view3 = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view3.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.lvLike = null;
    target.flLoading = null;
  }
}
