/*
 * ButterKnife injector for the update dialog's ViewHolderDialog. inject looks up each of the five
 * ids in source and casts the view to the field's type. reset nulls those fields again.
 * findRequiredView fails when an id is absent from the layout, using the quoted field name in its
 * message.
 */
package com.beltetec.reader.util;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class UpdateVersionUtil$ViewHolderDialog$$ViewInjector<T extends UpdateVersionUtil.ViewHolderDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_update_msg, "field 'tvUpdateMsg'");
    target.tvUpdateMsg = finder.castView(view, R.id.tv_update_msg, "field 'tvUpdateMsg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.pb_download, "field 'pbDownload'");
    target.pbDownload = finder.castView(view, R.id.pb_download, "field 'pbDownload'");
    view = finder.findRequiredView(source, R.id.fl_dialog, "field 'flDialog'");
    target.flDialog = finder.castView(view, R.id.fl_dialog, "field 'flDialog'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btn_download, "field 'btnDownload'");
  }

  /**
   * Clearing the fields keeps the holder from holding on to a view hierarchy that is gone.
   */
  @Override public void reset(T target) {
    target.tvUpdateMsg = null;
    target.tv_title = null;
    target.pbDownload = null;
    target.flDialog = null;
    target.btnDownload = null;
  }
}
