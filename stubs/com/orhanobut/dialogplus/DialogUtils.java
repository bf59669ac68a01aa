package com.orhanobut.dialogplus;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the DialogPlus helpers the app calls (see DialogPlus): each builds and shows a
 * dialog and returns it.
 */
public class DialogUtils {

    /** Shows the holder's view alone. */
    public static DialogPlus showNoHeaderDialog(Activity activity, Holder holder, OnClickListener listener, DialogPlus.Gravity gravity) {
        DialogPlus dialog = new DialogPlus(activity, holder, null, listener, gravity);
        dialog.show();
        return dialog;
    }

    /** Shows header above the holder's view. */
    public static DialogPlus showDelDialog(Activity activity, Holder holder, OnClickListener listener, DialogPlus.Gravity gravity, View header) {
        DialogPlus dialog = new DialogPlus(activity, holder, header, listener, gravity);
        dialog.show();
        return dialog;
    }
}
