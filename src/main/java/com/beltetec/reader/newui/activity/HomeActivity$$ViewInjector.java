/*
 * Looks up the skip text, the two head layouts and the two circular avatar images by id in the
 * source and assigns them to HomeActivity's fields, each lookup failing when its view is missing;
 * reset nulls all five fields.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.CircleImageView;

public class HomeActivity$$ViewInjector<T extends HomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failed lookup reports which field had no view.
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tv_skip'");
    target.tv_skip = finder.castView(view, R.id.tv_skip, "field 'tv_skip'");
    view = finder.findRequiredView(source, R.id.ll_Grie_head, "field 'll_Grie_head'");
    target.ll_Grie_head = finder.castView(view, R.id.ll_Grie_head, "field 'll_Grie_head'");
    view = finder.findRequiredView(source, R.id.img_user_header_grie, "field 'img_user_header_grie'");
    target.img_user_header_grie = finder.castView(view, R.id.img_user_header_grie, "field 'img_user_header_grie'");
    view = finder.findRequiredView(source, R.id.ll_Boy_head, "field 'll_Boy_head'");
    target.ll_Boy_head = finder.castView(view, R.id.ll_Boy_head, "field 'll_Boy_head'");
    view = finder.findRequiredView(source, R.id.img_user_header_boy, "field 'img_user_header_boy'");
    target.img_user_header_boy = finder.castView(view, R.id.img_user_header_boy, "field 'img_user_header_boy'");
  }

  /**
   * reset only drops the references; listeners that HomeActivity set on these views are left as
   * they are.
   */
  @Override public void reset(T target) {
    target.tv_skip = null;
    target.ll_Grie_head = null;
    target.img_user_header_grie = null;
    target.ll_Boy_head = null;
    target.img_user_header_boy = null;
  }
}
