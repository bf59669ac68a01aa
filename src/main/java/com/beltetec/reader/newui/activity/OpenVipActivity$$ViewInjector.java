/*
 * Binds the views of OpenVipActivity's layout into its eleven package-visible fields and clears
 * them again. inject looks up each view id in the source through the ButterKnife finder and casts
 * the view to the field's declared widget type. reset sets the same fields back to null.
 * OpenVipActivity.onCreate reaches inject through ButterKnife.inject(this), so the fields can be
 * used only after that call.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.ui.widget.ObservableScrollView;

public class OpenVipActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.OpenVipActivity> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required. A missing id, or a view of a different class, stops injection
   * with an error that names the quoted field. Because of this, the layout ids and the field types
   * in OpenVipActivity must change together. The one view local is reused for each lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_recharge, "field 'lvRecharge'");
    target.lvRecharge = (NoScrollListView) finder.castView(view, R.id.lv_recharge, "field 'lvRecharge'");
    view = (View) finder.findRequiredView(source, R.id.tv_head_title, "field 'tvHeadTitle'");
    target.tvHeadTitle = (TextView) finder.castView(view, R.id.tv_head_title, "field 'tvHeadTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_sorry, "field 'tvSorry'");
    target.tvSorry = (TextView) finder.castView(view, R.id.tv_sorry, "field 'tvSorry'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tvVipDesc'");
    target.tvVipDesc = (TextView) finder.castView(view, R.id.tv_vip_desc, "field 'tvVipDesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.img_vip_icon, "field 'imgVipIcon'");
    target.imgVipIcon = (ImageView) finder.castView(view, R.id.img_vip_icon, "field 'imgVipIcon'");
    view = (View) finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = (ObservableScrollView) finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = (View) finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = (LinearLayout) finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = (View) finder.findRequiredView(source, R.id.rl_alpha_head, "field 'rlAlphaHead'");
    target.rlAlphaHead = (RelativeLayout) finder.castView(view, R.id.rl_alpha_head, "field 'rlAlphaHead'");
    // The quoted text only appears in error messages, so it spells fl_loading exactly as the field
    // is named.
    view = (View) finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
    target.fl_loading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
  }

  /**
   * Drops every reference that inject set, so the views can be released. Any later access to these
   * fields sees null until inject runs again.
   */
  @Override public void reset(T target) {
    target.lvRecharge = null;
    target.tvHeadTitle = null;
    target.tvSorry = null;
    target.tvVipDesc = null;
    target.tvTime = null;
    target.ivBack = null;
    target.imgVipIcon = null;
    target.svContent = null;
    target.llHead = null;
    target.rlAlphaHead = null;
    target.fl_loading = null;
  }
}
