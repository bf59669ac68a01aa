/*
 * Copies the message screen's pull-to-refresh list, submit button and comment box from a view
 * hierarchy into the matching fields of the activity, and reset sets all three back to null. Each
 * lookup goes through findRequiredView, so an id absent from the layout fails with the quoted
 * field name instead of leaving a field null.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class MessageDetailsActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.MessageDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = (MyPullToRefreshListView) finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (EditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
  }

  @Override public void reset(T target) {
    target.lvMessage = null;
    target.btnSubmit = null;
    target.etComment = null;
  }
}
