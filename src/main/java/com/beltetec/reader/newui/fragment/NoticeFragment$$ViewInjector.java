/*
 * Binds the layout's lv_notice view to the fragment's lvNotice field through ButterKnife's finder,
 * which fails when the view is missing. reset sets the field back to null.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class NoticeFragment$$ViewInjector<T extends NoticeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_notice, "field 'lvNotice'");
    target.lvNotice = finder.castView(view, R.id.lv_notice, "field 'lvNotice'");
  }

  @Override public void reset(T target) {
    target.lvNotice = null;
  }
}
