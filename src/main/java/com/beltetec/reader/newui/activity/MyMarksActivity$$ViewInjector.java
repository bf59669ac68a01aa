/*
 * Binds the single pull-to-refresh list of MyMarksActivity by id into its lvBookList field,
 * throwing if the layout lacks it, and clears that field again in reset.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class MyMarksActivity$$ViewInjector<T extends MyMarksActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_book_list, "field 'lvBookList'");
		target.lvBookList = finder.castView(view, R.id.lv_book_list, "field 'lvBookList'");
	}

	@Override
	public void reset(T target) {
		target.lvBookList = null;
	}

}
