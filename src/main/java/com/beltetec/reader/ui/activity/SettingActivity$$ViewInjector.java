/*
 * Binds SettingActivity's views from its layout. inject looks up each required view by resource
 * id, casts it to the declared field type and stores it on the target. It also attaches debounced
 * click listeners that forward to the activity's handler methods. reset sets the same view fields
 * back to null. inject must run before any bound field is read, and the target passed to both
 * methods is the activity being bound.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

/**
 * Because the type parameter is bounded by SettingActivity, this injector can serve that activity
 * or any subclass of it.
 */
public class SettingActivity$$ViewInjector<T extends com.beltetec.reader.ui.activity.SettingActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in. Each lookup is required, so a missing id fails
   * at once with the quoted field or method description instead of leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both. The listener is attached to the same view object that was just stored.
    view = finder.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword' and method 'onModifyPassword'");
    target.rlModifyPassword = finder.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'");
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap does not call onModifyPassword twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onModifyPassword(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_has_new_version, "field 'ivHasNewVersion'");
    target.ivHasNewVersion = finder.castView(view, R.id.iv_has_new_version, "field 'ivHasNewVersion'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.pb_cache_size, "field 'pbCacheSize'");
    target.pbCacheSize = finder.castView(view, R.id.pb_cache_size, "field 'pbCacheSize'");
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClearCache'");
    target.tvClearCache = finder.castView(view, R.id.tv_clear_cache, "field 'tvClearCache'");
    view = finder.findRequiredView(source, R.id.tv_update_version, "field 'tvUpdateVersion'");
    target.tvUpdateVersion = finder.castView(view, R.id.tv_update_version, "field 'tvUpdateVersion'");
    view = finder.findRequiredView(source, R.id.tv_coin_metion, "field 'tvCoinMetion'");
    target.tvCoinMetion = finder.castView(view, R.id.tv_coin_metion, "field 'tvCoinMetion'");
    view = finder.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'onExitLoginClicked'");
    target.tvExitLogin = finder.castView(view, R.id.tv_exit_login, "field 'tvExitLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onExitLoginClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_remind_time, "field 'tvRemindTime'");
    target.tvRemindTime = finder.castView(view, R.id.tv_remind_time, "field 'tvRemindTime'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    // The view is cast to the field's SwitchView type, so a view of another class under this id
    // fails the cast here.
    view = finder.findRequiredView(source, R.id.sw_coin_metion, "field 'sw_coin_metion'");
    target.sw_coin_metion = finder.castView(view, R.id.sw_coin_metion, "field 'sw_coin_metion'");
    // Views bound only for clicks get no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_remind_time, "method 'onRemindTimeClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRemindTimeClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClearCacheClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClearCacheClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_update_version, "method 'onUpdateVersion'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUpdateVersion(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to their views and
   * still point back at the target.
   */
  @Override public void reset(T target) {
    target.tvVersionName = null;
    target.tvTitle = null;
    target.rlModifyPassword = null;
    target.ivHasNewVersion = null;
    target.tvCacheSize = null;
    target.pbCacheSize = null;
    target.tvClearCache = null;
    target.tvUpdateVersion = null;
    target.tvCoinMetion = null;
    target.tvExitLogin = null;
    target.tvRemindTime = null;
    target.flLoading = null;
    target.sw_coin_metion = null;
  }
}
