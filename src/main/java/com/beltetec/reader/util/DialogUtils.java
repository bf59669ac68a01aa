/*
 * Forwards the delete-dialog call, argument for argument, to the DialogPlus library's own helper.
 */
package com.beltetec.reader.util;

import android.app.Activity;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;

/**
 * Dialogs built with DialogPlus.
 */
public class DialogUtils {

    /**
     * Shows header above the holder's view at gravity.
     */
    public static DialogPlus showDelDialog(Activity activity, Holder holder, OnClickListener listener,
                                           DialogPlus.Gravity gravity, View header) {
        // Fully qualified because this class shares the simple name DialogUtils.
        return com.orhanobut.dialogplus.DialogUtils.showDelDialog(activity, holder, listener, gravity, header);
    }
}
