/*
 * Binds the fragment's lvCharge field. inject finds the lv_charge view in the source, casts it to
 * the field's type and stores it. reset sets the field back to null so the fragment drops the
 * view.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class ChargeRecordFragment$$ViewInjector<T extends com.beltetec.reader.newui.fragment.ChargeRecordFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_charge, "field 'lvCharge'");
        target.lvCharge = finder.castView(view, R.id.lv_charge, "field 'lvCharge'");
    }

    @Override public void reset(T target) {
        target.lvCharge = null;
    }
}
