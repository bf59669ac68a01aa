/*
 * Holds two Typeface slots in static fields shared across the process and exposes them through
 * plain getters.
 */
package com.beltetec.reader.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtil {
    private static Typeface mTypeface1;
    private static Typeface mTypeface2;

    public static void setTypeface(int type, TextView... views) {

    }

    public static void init(Context context) {


    }

    public static Typeface getmTypeface1() {
        return mTypeface1;
    }

    public static Typeface getmTypeface2() {
        return mTypeface2;
    }
}
