/*
 * Binds the view fields of the book directory activity to the views of its layout, and later
 * clears them. inject looks up each view by its resource id through the ButterKnife Finder and
 * stores the cast result in the activity's package-private field. reset sets the same fields back
 * to null. Both methods must match the InjectView fields of the activity: every field bound in
 * inject is cleared in reset.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

/**
 * The generic bound lets one injector serve the activity and any subclass of it, because only
 * fields declared on the directory activity are touched.
 */
public class BookDirsActivity$$ViewInjector<T extends BookDirsActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object whose view hierarchy is searched; ButterKnife.inject(this) in the
   * activity passes the activity itself. For each binding the lookup comes first and the cast
   * second, reusing the single local view. The quoted field name only feeds the error message
   * ButterKnife raises when a required id is missing or the view has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout lacking any of these ids
    // fails during injection rather than later through a null field. castView takes its target
    // type from the field it is assigned to, such as the pull-to-refresh list for lvDirs and a
    // RelativeLayout for rlDiscount.
    view = finder.findRequiredView(source, R.id.lv_dirs, "field 'lvDirs'");
    target.lvDirs = finder.castView(view, R.id.lv_dirs, "field 'lvDirs'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
    view = finder.findRequiredView(source, R.id.tv_use_coupon, "field 'tvUseCoupon'");
    target.tvUseCoupon = finder.castView(view, R.id.tv_use_coupon, "field 'tvUseCoupon'");
    view = finder.findRequiredView(source, R.id.tv_need_coin, "field 'tvNeedCoin'");
    target.tvNeedCoin = finder.castView(view, R.id.tv_need_coin, "field 'tvNeedCoin'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.tv_buy_price, "field 'tvBuyPrice'");
    target.tvBuyPrice = finder.castView(view, R.id.tv_buy_price, "field 'tvBuyPrice'");
    view = finder.findRequiredView(source, R.id.tv_buy_price_title, "field 'tvBuyPriceTitle'");
    target.tvBuyPriceTitle = finder.castView(view, R.id.tv_buy_price_title, "field 'tvBuyPriceTitle'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_price_title, "field 'tvTotalPriceTitle'");
    target.tvTotalPriceTitle = finder.castView(view, R.id.tv_total_price_title, "field 'tvTotalPriceTitle'");
    view = finder.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount'");
    target.rlDiscount = finder.castView(view, R.id.rl_discount, "field 'rlDiscount'");
    view = finder.findRequiredView(source, R.id.tv_select_chapters_title2, "field 'tvSelectChaptersTitle2'");
    target.tvSelectChaptersTitle2 = finder.castView(view, R.id.tv_select_chapters_title2, "field 'tvSelectChaptersTitle2'");
    view = finder.findRequiredView(source, R.id.tv_select_chapters, "field 'tvSelectChapters'");
    target.tvSelectChapters = finder.castView(view, R.id.tv_select_chapters, "field 'tvSelectChapters'");
    view = finder.findRequiredView(source, R.id.tv_select_chapters_title1, "field 'tvSelectChaptersTitle1'");
    target.tvSelectChaptersTitle1 = finder.castView(view, R.id.tv_select_chapters_title1, "field 'tvSelectChaptersTitle1'");
    view = finder.findRequiredView(source, R.id.tv_download100, "field 'tvDownload100'");
    target.tvDownload100 = finder.castView(view, R.id.tv_download100, "field 'tvDownload100'");
    view = finder.findRequiredView(source, R.id.tv_download20, "field 'tvDownload20'");
    target.tvDownload20 = finder.castView(view, R.id.tv_download20, "field 'tvDownload20'");
    view = finder.findRequiredView(source, R.id.tv_download_all, "field 'tvDownloadAll'");
    target.tvDownloadAll = finder.castView(view, R.id.tv_download_all, "field 'tvDownloadAll'");
    view = finder.findRequiredView(source, R.id.tv_download_free, "field 'tvDownloadFree'");
    target.tvDownloadFree = finder.castView(view, R.id.tv_download_free, "field 'tvDownloadFree'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'tvRead'");
    target.tvRead = finder.castView(view, R.id.tv_read, "field 'tvRead'");
    view = finder.findRequiredView(source, R.id.tv_downloaddesc, "field 'tvDownloadDesc'");
    target.tvDownloadDesc = finder.castView(view, R.id.tv_downloaddesc, "field 'tvDownloadDesc'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.ll_download_chapters, "field 'llDownloadChapters'");
    target.llDownloadChapters = finder.castView(view, R.id.ll_download_chapters, "field 'llDownloadChapters'");
    view = finder.findRequiredView(source, R.id.ll_read, "field 'llRead'");
    target.llRead = finder.castView(view, R.id.ll_read, "field 'llRead'");
  }

  /**
   * Drops every reference bound by inject. After this the activity's view fields are null and must
   * not be used until inject runs again.
   */
  @Override public void reset(T target) {
    target.lvDirs = null;
    target.tvAction = null;
    target.tvUseCoupon = null;
    target.tvNeedCoin = null;
    target.tvCoin = null;
    target.tvBuyPrice = null;
    target.tvBuyPriceTitle = null;
    target.tvTotalPrice = null;
    target.tvTotalPriceTitle = null;
    target.rlDiscount = null;
    target.tvSelectChaptersTitle2 = null;
    target.tvSelectChapters = null;
    target.tvSelectChaptersTitle1 = null;
    target.tvDownload100 = null;
    target.tvDownload20 = null;
    target.tvDownloadAll = null;
    target.tvDownloadFree = null;
    target.tvRead = null;
    target.tvDownloadDesc = null;
    target.rlBottom = null;
    target.llDownloadChapters = null;
    target.llRead = null;
  }
}
