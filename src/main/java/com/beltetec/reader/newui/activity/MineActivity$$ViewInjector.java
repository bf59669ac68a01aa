/*
 * Binds MineActivity's layout views to its fields and wires click handlers, using ButterKnife's
 * Finder to look up each view by resource id in the given source. inject stores each looked-up
 * view in its target field or attaches a debouncing click listener that forwards to the matching
 * handler method on the activity, and some views get both. Fields and listeners are set in a fixed
 * sequence within one call. reset later clears only the view fields and leaves the listeners on
 * the views.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

/**
 * Binding class for MineActivity or a subclass. The activity fields it writes and the handler
 * methods it calls must stay non-private and keep these exact names, or this class stops
 * compiling.
 */
public class MineActivity$$ViewInjector<T extends MineActivity> implements ButterKnife.Injector<T> {
  /**
   * The unchecked warning comes from the generic castView calls that cast each found View to the
   * declared type of its field. source is the object the views are searched in, passed straight
   * through to the finder.
   */
  @Override @SuppressWarnings("unchecked")
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup. Each listener captures the final target rather
    // than this local, so reassigning it later does not change earlier listeners.
    View view;
    // findRequiredView fails with an exception if the id is missing from the source. The quoted
    // description names the field or method involved, so the error message shows which binding
    // broke.
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    // castView casts the found view to the field's declared type, here FrameLayout, and throws
    // with the same description if the layout declares another view class.
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.ll_user, "field 'llUser'");
    target.llUser = finder.castView(view, R.id.ll_user, "field 'llUser'");
    // The description lists both the field and the method because this one view is both stored in
    // civHead and given a click listener.
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onHeadClicked'");
    target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted after the
    // previous click has run. A rapid double tap therefore calls the handler once. The guard is
    // shared across all these listeners, so two different rows tapped together also yield one
    // call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view, forwarded unchanged. The handlers in MineActivity accept it
          // but do not need to read it.
          target.onHeadClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    // btnLogin is likewise both a stored field and a click source. Its field is set first, then
    // its listener is attached.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginBtnClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLoginBtnClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    // The description string repeats the field name exactly as declared on the activity,
    // underscore included.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.tv_coin_count, "field 'tvCoinCount'");
    target.tvCoinCount = finder.castView(view, R.id.tv_coin_count, "field 'tvCoinCount'");
    view = finder.findRequiredView(source, R.id.tv_buy_count, "field 'tvBuyCount'");
    target.tvBuyCount = finder.castView(view, R.id.tv_buy_count, "field 'tvBuyCount'");
    view = finder.findRequiredView(source, R.id.tv_buy_count_name, "field 'tvBuyCountName'");
    target.tvBuyCountName = finder.castView(view, R.id.tv_buy_count_name, "field 'tvBuyCountName'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.tv_read_count_name, "field 'tvReadCountName'");
    target.tvReadCountName = finder.castView(view, R.id.tv_read_count_name, "field 'tvReadCountName'");
    view = finder.findRequiredView(source, R.id.tv_club, "field 'tvClub'");
    target.tvClub = finder.castView(view, R.id.tv_club, "field 'tvClub'");
    view = finder.findRequiredView(source, R.id.tv_club_desc, "field 'tvClubDesc'");
    target.tvClubDesc = finder.castView(view, R.id.tv_club_desc, "field 'tvClubDesc'");
    view = finder.findRequiredView(source, R.id.tv_paytext, "field 'tvPayText'");
    target.tvPayText = finder.castView(view, R.id.tv_paytext, "field 'tvPayText'");
    view = finder.findRequiredView(source, R.id.tv_paytext_desc, "field 'tvPayTextDesc'");
    target.tvPayTextDesc = finder.castView(view, R.id.tv_paytext_desc, "field 'tvPayTextDesc'");
    view = finder.findRequiredView(source, R.id.tv_exchangetext, "field 'tvExchangeText'");
    target.tvExchangeText = finder.castView(view, R.id.tv_exchangetext, "field 'tvExchangeText'");
    view = finder.findRequiredView(source, R.id.tv_exchangetext_desc, "field 'tvExchangeTextDesc'");
    target.tvExchangeTextDesc = finder.castView(view, R.id.tv_exchangetext_desc, "field 'tvExchangeTextDesc'");
    view = finder.findRequiredView(source, R.id.tv_payrectext, "field 'tvPayrecText'");
    target.tvPayrecText = finder.castView(view, R.id.tv_payrectext, "field 'tvPayrecText'");
    view = finder.findRequiredView(source, R.id.tv_payrectext_desc, "field 'tvPayrectTextDesc'");
    target.tvPayrectTextDesc = finder.castView(view, R.id.tv_payrectext_desc, "field 'tvPayrectTextDesc'");
    view = finder.findRequiredView(source, R.id.tv_payviptext_desc, "field 'tvPayviptexDesc'");
    target.tvPayviptexDesc = finder.castView(view, R.id.tv_payviptext_desc, "field 'tvPayviptexDesc'");
    view = finder.findRequiredView(source, R.id.tv_paytext_vip, "field 'tvPaytextVip'");
    target.tvPaytextVip = finder.castView(view, R.id.tv_paytext_vip, "field 'tvPaytextVip'");
    view = finder.findRequiredView(source, R.id.tv_payhelptext, "field 'tvPayhelpText'");
    target.tvPayhelpText = finder.castView(view, R.id.tv_payhelptext, "field 'tvPayhelpText'");
    view = finder.findRequiredView(source, R.id.tv_payhelptext_desc, "field 'tvPayhelpTextDesc'");
    target.tvPayhelpTextDesc = finder.castView(view, R.id.tv_payhelptext_desc, "field 'tvPayhelpTextDesc'");
    view = finder.findRequiredView(source, R.id.tv_payfbtext, "field 'tvPayfbText'");
    target.tvPayfbText = finder.castView(view, R.id.tv_payfbtext, "field 'tvPayfbText'");
    view = finder.findRequiredView(source, R.id.tv_payfbtext_desc, "field 'tvPayfbTextDesc'");
    target.tvPayfbTextDesc = finder.castView(view, R.id.tv_payfbtext_desc, "field 'tvPayfbTextDesc'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.tv_setting_desc, "field 'tvSettingDesc'");
    target.tvSettingDesc = finder.castView(view, R.id.tv_setting_desc, "field 'tvSettingDesc'");
    view = finder.findRequiredView(source, R.id.tv_unread_count, "field 'tvUnreadCount'");
    target.tvUnreadCount = finder.castView(view, R.id.tv_unread_count, "field 'tvUnreadCount'");
    view = finder.findRequiredView(source, R.id.ll_book_count, "field 'llBookCount'");
    target.llBookCount = finder.castView(view, R.id.ll_book_count, "field 'llBookCount'");
    // Bindings from here to the end have no field, only a click handler. None of these rows gets a
    // field assignment, and reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onBackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClicked(p0);
        }
      });
    // Clicks on the whole bought-count row go to onBuyCountClicked. The tvBuyCount text inside it
    // is bound separately above.
    view = finder.findRequiredView(source, R.id.ll_buy_count, "method 'onBuyCountClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBuyCountClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_read_count, "method 'onReadCountClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onReadCountClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_club, "method 'onClickClub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickClub(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay, "method 'onPayClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPayClicked(p0);
        }
      });
    // A missing rl_pay_vip in the layout makes the whole inject call fail at this point. Bindings
    // after it would then never run.
    view = finder.findRequiredView(source, R.id.rl_pay_vip, "method 'onPayVipClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPayVipClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_exchange, "method 'onExchangeClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onExchangeClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pay_record, "method 'onPayRecordClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPayRecordClicked(p0);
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
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onFeedbackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFeedbackClicked(p0);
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
    // Last binding in the sequence. Adding a view to the activity needs a matching lookup here
    // and, for a field, a null assignment in reset.
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onAboutClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAboutClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the activity holds no view references after
   * unbinding. Click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.flLoading = null;
    target.llUser = null;
    target.civHead = null;
    target.tvUserName = null;
    target.btnLogin = null;
    target.ivSex = null;
    target.iv_vip = null;
    target.tvCoinCount = null;
    target.tvBuyCount = null;
    target.tvBuyCountName = null;
    target.tvReadCount = null;
    target.tvReadCountName = null;
    target.tvClub = null;
    target.tvClubDesc = null;
    target.tvPayText = null;
    target.tvPayTextDesc = null;
    target.tvExchangeText = null;
    target.tvExchangeTextDesc = null;
    target.tvPayrecText = null;
    target.tvPayrectTextDesc = null;
    target.tvPayviptexDesc = null;
    target.tvPaytextVip = null;
    target.tvPayhelpText = null;
    target.tvPayhelpTextDesc = null;
    target.tvPayfbText = null;
    target.tvPayfbTextDesc = null;
    target.tvSetting = null;
    target.tvSettingDesc = null;
    target.tvUnreadCount = null;
    // llBookCount is the last field set in inject, so each field assignment in inject has its
    // matching null here.
    target.llBookCount = null;
  }
}
