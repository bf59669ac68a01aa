/*
 * Binds RecommendFragment's pull-to-refresh list, title bar, search icon, top text view and gender
 * switch to its fields through ButterKnife, and clears them again. inject looks each id up in
 * source with findRequiredView, which throws when the view is absent, then casts it to the field's
 * type. reset nulls the same five fields so the fragment holds no views once they are torn down.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.ui.fragment.MyTogglebutton;

public class RecommendFragment$$ViewInjector<T extends RecommendFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_recommend, "field 'lv_recommend'");
    target.lv_recommend = (MyPullToRefreshListView) finder.castView(view, R.id.lv_recommend, "field 'lv_recommend'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = (ImageView) finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.sw_gender, "field 'swGender'");
    target.swGender = (MyTogglebutton) finder.castView(view, R.id.sw_gender, "field 'swGender'");
  }

  @Override public void reset(T target) {
    target.lv_recommend = null;
    target.llTitle = null;
    target.imgSearch = null;
    target.tvStatus = null;
    target.swGender = null;
  }
}
