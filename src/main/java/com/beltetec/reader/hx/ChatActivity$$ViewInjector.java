/*
 * Binds ChatActivity's title text, book grid and top bar from the source view into the target's
 * fields. It also wires the back button to call the target's back method through a debounced click
 * listener, and reset clears the three fields again.
 */
package com.beltetec.reader.hx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class ChatActivity$$ViewInjector<T extends com.beltetec.reader.hx.ChatActivity>
    implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so the
   * layout must hold all four ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gv_books, "field 'gvBooks'");
    target.gvBooks = finder.castView(view, R.id.gv_books, "field 'gvBooks'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.back();
          }
        });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.gvBooks = null;
    target.llTop = null;
  }
}
