/*
 * Binds the two views the chapter-list fragment uses. It looks each one up by layout id through
 * ButterKnife's finder, fails if a required view is absent, and casts it to the field's type.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qz.reader.R;

public class BookDirFragment$$ViewInjector<T extends BookDirFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
    target.fl_loading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
    view = (View) finder.findRequiredView(source, R.id.lv_condir, "field 'lvCondir'");
    target.lvCondir = (PullToRefreshListView) finder.castView(view, R.id.lv_condir, "field 'lvCondir'");
  }

  /**
   * Nulls both view fields, undoing inject.
   */
  @Override public void reset(T target) {
    target.fl_loading = null;
    target.lvCondir = null;
  }
}
