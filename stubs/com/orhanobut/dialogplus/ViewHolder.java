package com.orhanobut.dialogplus;

import android.view.View;

/**
 * Stand-in for DialogPlus's holder of a ready-made content view (see DialogPlus).
 */
public class ViewHolder implements Holder {

    private final View contentView;

    public ViewHolder(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public View getView() {
        return contentView;
    }
}
