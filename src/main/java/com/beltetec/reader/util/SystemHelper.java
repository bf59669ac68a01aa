/*
 * Exposes the screen pixel width by delegating to ScreenUtils.
 */
package com.beltetec.reader.util;

import android.content.Context;

public class SystemHelper {

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidthPixels(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
