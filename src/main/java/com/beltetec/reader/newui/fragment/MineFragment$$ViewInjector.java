/*
 * Binds MineFragment's view fields and click handlers to the views of an inflated layout, and
 * later unbinds the fields. inject walks a fixed list of ids. For each field it finds the view
 * with findRequiredView, converts it to the field's declared type with castView and stores it on
 * the target. For each handled id it also attaches a DebouncingOnClickListener that forwards the
 * click to the matching fragment method. Some ids get both a field and a handler, and the last few
 * get only a handler. reset nulls every field that inject assigned, so the fragment may only use
 * these fields between the two calls.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

/**
 * The injector sits in the fragment's package so it can write the fields and call the handlers
 * directly, because both are package-private. The type bound lets one injector serve MineFragment
 * or any subclass of it.
 */
public class MineFragment$$ViewInjector<T extends com.beltetec.reader.newui.fragment.MineFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the finder searches for each id. The single local view is reused for
   * every lookup, so each listener must be attached before view is reassigned to the next id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only goes into the error raised when the id is missing. If any of these ids
    // is absent from the layout, inject throws at this point and no later binding runs.
    view = finder.findRequiredView(source, R.id.user_header, "field 'user_header'");
    // castView converts the found View to CircleImageView, the declared type of user_header. A
    // layout element of another type therefore fails here with the field name in the message,
    // rather than later inside the fragment.
    target.user_header = finder.castView(view, R.id.user_header, "field 'user_header'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'onNickNameClicked'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    // The listener goes on the same view just stored in tv_nickname. DebouncingOnClickListener
    // ignores further clicks until it re-enables itself with a post to the main thread, so a rapid
    // double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view, passed unchanged to the fragment's handler.
          target.onNickNameClicked(p0);
        }
      });
    // The layout id tv_read_coin feeds the field user_read_coin. The id and the field name differ,
    // and the description quotes the field name.
    view = finder.findRequiredView(source, R.id.tv_read_coin, "field 'user_read_coin'");
    target.user_read_coin = finder.castView(view, R.id.tv_read_coin, "field 'user_read_coin'");
    view = finder.findRequiredView(source, R.id.tv_words_1, "field 'tv_words_1'");
    target.tv_words_1 = finder.castView(view, R.id.tv_words_1, "field 'tv_words_1'");
    view = finder.findRequiredView(source, R.id.iv_is_vip, "field 'iv_is_vip'");
    target.iv_is_vip = finder.castView(view, R.id.iv_is_vip, "field 'iv_is_vip'");
    // tv_recharge is wired to rechargeClcked. That is a separate method from rechargeClicked,
    // which rl_recharge triggers further down.
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'rechargeClcked'");
    target.tv_recharge = finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rechargeClcked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rd_club_msg, "field 'tv_rd_club_msg'");
    target.tv_rd_club_msg = finder.castView(view, R.id.tv_rd_club_msg, "field 'tv_rd_club_msg'");
    view = finder.findRequiredView(source, R.id.tv_rd_club, "field 'tv_rd_club'");
    target.tv_rd_club = finder.castView(view, R.id.tv_rd_club, "field 'tv_rd_club'");
    view = finder.findRequiredView(source, R.id.iv_rd_club_go, "field 'iv_rd_club_go'");
    target.iv_rd_club_go = finder.castView(view, R.id.iv_rd_club_go, "field 'iv_rd_club_go'");
    // rlBaoyue gets its listener even though the fragment's initViews hides it. The handler can
    // only fire while the row is visible.
    view = finder.findRequiredView(source, R.id.rl_baoyue, "field 'rlBaoyue' and method 'baoyueClick'");
    target.rlBaoyue = finder.castView(view, R.id.rl_baoyue, "field 'rlBaoyue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.baoyueClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_membership_msg, "field 'tv_membership_msg'");
    target.tv_membership_msg = finder.castView(view, R.id.tv_membership_msg, "field 'tv_membership_msg'");
    view = finder.findRequiredView(source, R.id.tv_membership_go, "field 'tv_membership_go'");
    target.tv_membership_go = finder.castView(view, R.id.tv_membership_go, "field 'tv_membership_go'");
    // img_Emailas is both a stored field and the click target for onClickEmails.
    view = finder.findRequiredView(source, R.id.img_Emailas, "field 'img_Emailas' and method 'onClickEmails'");
    target.img_Emailas = finder.castView(view, R.id.img_Emailas, "field 'img_Emailas'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEmails(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rd_club_msg1, "field 'tv_rd_club_msg1'");
    target.tv_rd_club_msg1 = finder.castView(view, R.id.tv_rd_club_msg1, "field 'tv_rd_club_msg1'");
    view = finder.findRequiredView(source, R.id.tv_review_msg, "field 'tv_review_msg'");
    target.tv_review_msg = finder.castView(view, R.id.tv_review_msg, "field 'tv_review_msg'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tv_jifen'");
    target.tv_jifen = finder.castView(view, R.id.tv_jifen, "field 'tv_jifen'");
    view = finder.findRequiredView(source, R.id.rl_store, "field 'rlStore' and method 'onClickStore'");
    target.rlStore = finder.castView(view, R.id.rl_store, "field 'rlStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickStore(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_get_through_msg, "field 'tv_get_through_msg'");
    target.tv_get_through_msg = finder.castView(view, R.id.tv_get_through_msg, "field 'tv_get_through_msg'");
    view = finder.findRequiredView(source, R.id.tv_get_through_go, "field 'tv_get_through_go'");
    target.tv_get_through_go = finder.castView(view, R.id.tv_get_through_go, "field 'tv_get_through_go'");
    view = finder.findRequiredView(source, R.id.iv_recharge_go, "field 'iv_recharge_go'");
    target.iv_recharge_go = finder.castView(view, R.id.iv_recharge_go, "field 'iv_recharge_go'");
    view = finder.findRequiredView(source, R.id.iv_record_go, "field 'iv_record_go'");
    target.iv_record_go = finder.castView(view, R.id.iv_record_go, "field 'iv_record_go'");
    view = finder.findRequiredView(source, R.id.iv_help_center_go, "field 'iv_help_center_go'");
    target.iv_help_center_go = finder.castView(view, R.id.iv_help_center_go, "field 'iv_help_center_go'");
    view = finder.findRequiredView(source, R.id.iv_setting_go, "field 'iv_setting_go'");
    target.iv_setting_go = finder.castView(view, R.id.iv_setting_go, "field 'iv_setting_go'");
    // The field b_change_count and the handler onExitLoginClicked are tied together only through
    // this call. Renaming either in the fragment requires changing this binding too.
    view = finder.findRequiredView(source, R.id.b_change_count, "field 'b_change_count' and method 'onExitLoginClicked'");
    target.b_change_count = finder.castView(view, R.id.b_change_count, "field 'b_change_count'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onExitLoginClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    // view_status_bar is declared as a plain View, so no castView is needed and the found view is
    // stored as it is.
    target.view_status_bar = view;
    view = finder.findRequiredView(source, R.id.sw_refresh, "field 'swRefresh'");
    // The fragment calls methods on swRefresh in initViews, so this cast must succeed before that
    // setup can run.
    target.swRefresh = finder.castView(view, R.id.sw_refresh, "field 'swRefresh'");
    // From here on the ids have no field. Only the view's listener keeps a reference to the
    // target, and reset has nothing to clear for these ids.
    view = finder.findRequiredView(source, R.id.rl_readclub, "method 'onClickClub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickClub(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_record, "method 'onClickRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickRecord(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_book_review, "method 'onClickReview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickReview(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'onSettingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSettingClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'onHelpClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHelpClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onFeedBackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFeedBackClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_header, "method 'headerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.headerClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_get_through, "method 'getThroughClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getThroughClicked(p0);
        }
      });
    // This is the last binding. Because each lookup throws on its own, the order of the bindings
    // only decides which missing id gets reported first.
    view = finder.findRequiredView(source, R.id.rl_recharge, "method 'rechargeClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rechargeClicked(p0);
        }
      });
  }

  /**
   * Nulls the same 26 fields that inject assigned. The click listeners stay on the views and still
   * reference the target. Fragment code that can run after reset must null-check its fields, as
   * updateUnreadMsg does.
   */
  @Override public void reset(T target) {
    target.user_header = null;
    target.tv_nickname = null;
    target.user_read_coin = null;
    target.tv_words_1 = null;
    target.iv_is_vip = null;
    target.tv_recharge = null;
    target.tv_rd_club_msg = null;
    target.tv_rd_club = null;
    target.iv_rd_club_go = null;
    target.rlBaoyue = null;
    target.tv_membership_msg = null;
    target.tv_membership_go = null;
    target.img_Emailas = null;
    target.tv_rd_club_msg1 = null;
    target.tv_review_msg = null;
    target.tv_jifen = null;
    target.rlStore = null;
    target.tv_get_through_msg = null;
    target.tv_get_through_go = null;
    target.iv_recharge_go = null;
    target.iv_record_go = null;
    target.iv_help_center_go = null;
    target.iv_setting_go = null;
    target.b_change_count = null;
    target.view_status_bar = null;
    target.swRefresh = null;
  }
}
