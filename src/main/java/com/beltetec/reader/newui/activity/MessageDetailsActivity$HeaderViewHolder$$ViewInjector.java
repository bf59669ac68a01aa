/*
 * Fills the header holder's seven view fields (avatar, nickname, time, like count, content, reply
 * row and delete label) from the inflated header layout, and reset nulls the same seven. The
 * holder calls ButterKnife.inject(this, view) in its constructor, so source here is the header's
 * root view rather than the activity, and every lookup is scoped to that header layout.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.CircleImageView;

public class MessageDetailsActivity$HeaderViewHolder$$ViewInjector<T extends com.beltetec.reader.newui.activity.MessageDetailsActivity.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Several of these ids (avatar, nickname, time, delete) also appear in the sub-reply row
    // layout, but only the header's own tree is searched, and a missing id fails with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'img_avatar'");
    target.img_avatar = (CircleImageView) finder.castView(view, R.id.img_avatar, "field 'img_avatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_thumb_up, "field 'tvThumbUp'");
    target.tvThumbUp = (TextView) finder.castView(view, R.id.tv_thumb_up, "field 'tvThumbUp'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll_replay, "field 'llReplay'");
    target.llReplay = (LinearLayout) finder.castView(view, R.id.ll_replay, "field 'llReplay'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
  }

  @Override public void reset(T target) {
    target.img_avatar = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvThumbUp = null;
    target.tvContent = null;
    target.llReplay = null;
    target.tvDelete = null;
  }
}
