/*
 * For each of eleven views in MineMessageActivity's layout, looks the view up by id through the
 * finder, casts it to the type of the matching target field and assigns it. reset sets the same
 * eleven fields back to null. Each lookup passes a description such as "field 'tvTitle'", which
 * names the field when the finder reports a problem.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class MineMessageActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.MineMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; the cast's type comes from the field being assigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tab_review, "field 'tabReview'");
    target.tabReview = finder.castView(view, R.id.tab_review, "field 'tabReview'");
    view = finder.findRequiredView(source, R.id.tab_notice, "field 'tabNotice'");
    target.tabNotice = finder.castView(view, R.id.tab_notice, "field 'tabNotice'");
    view = finder.findRequiredView(source, R.id.tab_letter, "field 'tabLetter'");
    target.tabLetter = finder.castView(view, R.id.tab_letter, "field 'tabLetter'");
    view = finder.findRequiredView(source, R.id.tv_unread_note, "field 'tvUnreadNote'");
    target.tvUnreadNote = finder.castView(view, R.id.tv_unread_note, "field 'tvUnreadNote'");
    view = finder.findRequiredView(source, R.id.tv_unread_msg, "field 'tvUnreadMsg'");
    target.tvUnreadMsg = finder.castView(view, R.id.tv_unread_msg, "field 'tvUnreadMsg'");
    view = finder.findRequiredView(source, R.id.rl_notice, "field 'rlNotice'");
    target.rlNotice = finder.castView(view, R.id.rl_notice, "field 'rlNotice'");
    view = finder.findRequiredView(source, R.id.rl_letter, "field 'rlLetter'");
    target.rlLetter = finder.castView(view, R.id.rl_letter, "field 'rlLetter'");
    // The pager and its indicator are bound like the rest, so every field is set before inject
    // returns.
    view = finder.findRequiredView(source, R.id.vp_message, "field 'vpMessage'");
    target.vpMessage = finder.castView(view, R.id.vp_message, "field 'vpMessage'");
    view = finder.findRequiredView(source, R.id.indicator_record, "field 'indicatorRecord'");
    target.indicatorRecord = finder.castView(view, R.id.indicator_record, "field 'indicatorRecord'");
  }

  /**
   * Clears every field that inject set, in the same order, so the activity holds no view
   * references after reset.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tabReview = null;
    target.tabNotice = null;
    target.tabLetter = null;
    target.tvUnreadNote = null;
    target.tvUnreadMsg = null;
    target.rlNotice = null;
    target.rlLetter = null;
    target.vpMessage = null;
    target.indicatorRecord = null;
  }
}
