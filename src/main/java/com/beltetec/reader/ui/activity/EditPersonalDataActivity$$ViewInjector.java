/*
 * Binds EditPersonalDataActivity's layout views to its fields and hooks four clickable views to
 * its handler methods through ButterKnife's Finder. inject looks each id up in source, casts it to
 * the field's type and stores it on the target, and for click targets installs a listener that
 * forwards to the matching method. reset clears the nine view fields again, while the click
 * listeners stay attached to the views. etNickname gets no binding here, because the activity
 * fills it itself from a dialog layout.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.CircleImageView;

public class EditPersonalDataActivity$$ViewInjector<T extends com.beltetec.reader.ui.activity.EditPersonalDataActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, so a
   * layout that drops one of these ids breaks at injection time rather than later with a null
   * field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each value is only needed until it is stored or
    // given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
    target.civHead = finder.<CircleImageView>castView(view, R.id.civ_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.<TextView>castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_vip_duedate, "field 'tvVipDuedate'");
    target.tvVipDuedate = finder.<TextView>castView(view, R.id.tv_vip_duedate, "field 'tvVipDuedate'");
    view = finder.findRequiredView(source, R.id.tv_headimg, "field 'tvHeadImg'");
    target.tvHeadImg = finder.<TextView>castView(view, R.id.tv_headimg, "field 'tvHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.<TextView>castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_sex_key, "field 'tvSexKey'");
    target.tvSexKey = finder.<TextView>castView(view, R.id.tv_sex_key, "field 'tvSexKey'");
    view = finder.findRequiredView(source, R.id.tv_vip_duedate_key, "field 'tvVipDuedateKey'");
    target.tvVipDuedateKey = finder.<TextView>castView(view, R.id.tv_vip_duedate_key, "field 'tvVipDuedateKey'");
    // The back button is never stored on the target; it only needs a click listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a double tap
    // does not call the handler twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onBackClicked(
            view
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_edit_head, "method 'onEditEditHeadClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onEditEditHeadClicked(
            view
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_edit_sex, "method 'onEditSexClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onEditSexClicked(
            view
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_edit_nickname, "method 'onEditNicknameClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onEditNicknameClicked(
            view
          );
        }
      });
  }

  /**
   * Nulls only the fields set in inject, letting the activity's views be released; the click
   * listeners are left on the views themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.civHead = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvVipDuedate = null;
    target.tvHeadImg = null;
    target.tvNickname = null;
    target.tvSexKey = null;
    target.tvVipDuedateKey = null;
  }
}
