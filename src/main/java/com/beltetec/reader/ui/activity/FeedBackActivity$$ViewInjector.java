/*
 * Binds the feedback screen's views and click handlers, looking each one up by ID in the given
 * source and assigning it to the matching field on the target activity. The tips label and the
 * send button also get debounced click listeners that forward to the activity's phoneClick and
 * sendFeedBack methods. reset nulls every field that inject set, so the two calls work as a pair.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollGridView;

public class FeedBackActivity$$ViewInjector<T extends FeedBackActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing ID fails with the quoted field description instead of
   * leaving a null field; the local view variable is reused for each lookup in turn.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_tips2, "field 'tvTips2'");
    target.tvTips2 = finder.castView(view, R.id.tv_tips2, "field 'tvTips2'");
    view = finder.findRequiredView(source, R.id.tv_tips3, "field 'tvTips3' and method 'phoneClick'");
    target.tvTips3 = finder.castView(view, R.id.tv_tips3, "field 'tvTips3'");
    // DebouncingOnClickListener routes taps through doClick; the listener is set on the same view
    // that was just cast into tvTips3.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendFeedBack'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendFeedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_feed_type, "field 'gvFeedType'");
    target.gvFeedType = finder.castView(view, R.id.gv_feed_type, "field 'gvFeedType'");
  }

  /**
   * Clears only the injected fields; the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.etContent = null;
    target.tvTips2 = null;
    target.tvTips3 = null;
    target.btnSend = null;
    target.gvFeedType = null;
  }
}
