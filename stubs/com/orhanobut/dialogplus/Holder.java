package com.orhanobut.dialogplus;

import android.view.View;

/**
 * Stand-in for DialogPlus's content holder (see DialogPlus): gives the dialog its content view.
 */
public interface Holder {

    View getView();
}
