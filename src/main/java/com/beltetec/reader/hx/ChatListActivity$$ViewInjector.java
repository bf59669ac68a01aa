/*
 * Binds nine views of ChatListActivity by id into the target's fields: the title, both tab
 * controls, the unread badge, the contact list, the underline, the conversation container and the
 * banner holder. It also hooks the back button to the target's back method through a debounced
 * click listener. reset sets all nine fields back to null but leaves the click listener attached
 * to the button view.
 */
package com.beltetec.reader.hx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class ChatListActivity$$ViewInjector<T extends com.beltetec.reader.hx.ChatListActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Every lookup passes a description that is used in the failure message when the id is missing
   * from source, so the layout must contain all ten ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage'");
    target.rlMessage = finder.castView(view, R.id.rl_message, "field 'rlMessage'");
    view = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.img_message, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lvContact'");
    target.lvContact = finder.castView(view, R.id.lv_contact, "field 'lvContact'");
    // view_line is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.ll_viewpage, "field 'llViewpage'");
    target.llViewpage = finder.castView(view, R.id.ll_viewpage, "field 'llViewpage'");
    // The back button is looked up as required too, so a layout without iv_back fails injection
    // even though no field holds it.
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
    target.tvContact = null;
    target.rlMessage = null;
    target.imgMessage = null;
    target.tvMessage = null;
    target.lvContact = null;
    target.view_line = null;
    target.fragmentContainer = null;
    target.llViewpage = null;
  }
}
