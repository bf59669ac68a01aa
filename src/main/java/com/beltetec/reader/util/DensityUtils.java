package com.beltetec.reader.util;

import android.content.Context;

import com.beltetec.reader.newui.util.DensityUtil;

/**
 * Same as newui.util.DensityUtil, under the name the older screens use.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        return DensityUtil.dip2px(context, dpVal);
    }
}
