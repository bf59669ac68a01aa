/*
 * Butter Knife binder for ReadRecordFragment: inject finds the required lv_read view in the
 * source, casts it and stores it in lvRead. reset sets that field back to null.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class ReadRecordFragment$$ViewInjector<T extends ReadRecordFragment> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_read, "field 'lvRead'");
		target.lvRead = finder.castView(view, R.id.lv_read, "field 'lvRead'");
	}

	@Override
	public void reset(T target) {
		target.lvRead = null;
	}
}
