package com.orhanobut.dialogplus;

import android.view.View;

/**
 * Stand-in for DialogPlus's click listener: told of clicks on the dialog's views (see DialogPlus).
 */
public interface OnClickListener {

    void onClick(DialogPlus dialog, View view);
}
