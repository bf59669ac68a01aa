package com.orhanobut.dialogplus;

/**
 * Stand-in for DialogPlus's back key listener.
 */
public interface OnBackPressListener {

    void onBackPressed(DialogPlus dialogPlus);
}
