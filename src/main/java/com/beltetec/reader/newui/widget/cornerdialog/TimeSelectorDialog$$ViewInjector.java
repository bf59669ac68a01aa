/*
 * Binds the cancel, title and OK text views and the TimePicker of TimeSelectorDialog's layout to
 * its fields by view ID for ButterKnife.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.qz.reader.R;

/**
 * Works for TimeSelectorDialog and any subclass of it.
 */
public class TimeSelectorDialog$$ViewInjector<T extends com.beltetec.reader.newui.widget.cornerdialog.TimeSelectorDialog> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its ID is missing from the inflated view.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.time_picker, "field 'timePicker'");
    target.timePicker = (TimePicker) finder.castView(view, R.id.time_picker, "field 'timePicker'");
  }

  /**
   * Clears all four bound fields.
   */
  @Override public void reset(T target) {
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.timePicker = null;
  }
}
