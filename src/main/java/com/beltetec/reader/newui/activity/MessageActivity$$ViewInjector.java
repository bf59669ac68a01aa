/*
 * Binds the message screen's pull-to-refresh list and its detail link to the activity's two fields
 * by id, and clears both on reset; it binds no click handlers.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class MessageActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.MessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_reply, "field 'lvReply'");
    // castView checks the found view against the field type before the explicit cast assigns it.
    target.lvReply = (MyPullToRefreshListView) finder.castView(view, R.id.lv_reply, "field 'lvReply'");
    view = finder.findRequiredView(source, R.id.tv_goto_detail, "field 'tvGotoDetail'");
    target.tvGotoDetail = (TextView) finder.castView(view, R.id.tv_goto_detail, "field 'tvGotoDetail'");
  }

  @Override public void reset(T target) {
    target.lvReply = null;
    target.tvGotoDetail = null;
  }
}
