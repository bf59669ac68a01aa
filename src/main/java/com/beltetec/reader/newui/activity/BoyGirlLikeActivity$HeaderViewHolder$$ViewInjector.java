/*
 * Binds the header holder's single banner container, which initHeader hands to the cycling pager
 * and setData shows or hides; reset nulls it.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qz.reader.R;

//
// Generated code.
//
// Do not modify!
//
public class BoyGirlLikeActivity$HeaderViewHolder$$ViewInjector<T extends BoyGirlLikeActivity.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A header layout without ll_viewpage makes the holder's constructor fail here.
    View view = (View) finder.findRequiredView(source, R.id.ll_viewpage, "field 'llViewpage'");
    target.llViewpage = (LinearLayout) finder.castView(view, R.id.ll_viewpage, "field 'llViewpage'");
  }

  @Override public void reset(T target) {
    target.llViewpage = null;
  }
}
