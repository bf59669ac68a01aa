/*
 * Binds the account-login screen's views and click handlers to an activity instance. inject looks
 * up each required view by id, assigns four fields, then puts debounced click listeners on three
 * social-login images that call the target's handler methods. reset clears only the four fields.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class LoginAccountActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.LoginAccountActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_request_code, "field 'tvRequestCode'");
    target.tvRequestCode = finder.castView(view, R.id.tv_request_code, "field 'tvRequestCode'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The social-login images are only looked up to get a listener; they are not kept in fields,
    // so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_wechat, "method 'onWetchatloginClicked'");
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // double tap starts only one login flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onWetchatloginClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qq, "method 'onQqloginClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onQqloginClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_sina, "method 'onSinaloginClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSinaloginClicked(p0);
      }
    });
  }

  /**
   * Listeners stay attached to their views; only the field references are dropped.
   */
  @Override public void reset(T target) {
    target.etAccount = null;
    target.etCode = null;
    target.tvRequestCode = null;
    target.imgBack = null;
  }
}
