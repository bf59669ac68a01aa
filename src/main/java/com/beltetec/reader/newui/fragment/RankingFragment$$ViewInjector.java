/*
 * Butter Knife binder for RankingFragment: inject finds the required lv_rank view in the source,
 * casts it and stores it in the fragment's field. reset sets that field back to null.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class RankingFragment$$ViewInjector<T extends RankingFragment> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_rank, "field 'lv_rank'");
		target.lv_rank = finder.castView(view, R.id.lv_rank, "field 'lv_rank'");
	}

	@Override
	public void reset(T target) {
		target.lv_rank = null;
	}
}
