/*
 * Sets status bar colour and icon tone according to API level. setStatusBar draws the bar colour
 * directly from Lollipop on, uses a translucent bar with a SystemBarTintManager overlay on KitKat,
 * and does nothing below API 19. setStatusBarTextColor makes icons dark or light from Marshmallow
 * on and sets the given background view to match.
 */
package com.beltetec.reader.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.beltetec.reader.config.Constants;

public class TintBarUtil {

    public static void setStatusBar(Activity activity, int color) {
        // 设置状态栏透明
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar, so
            // the layout must leave room for it itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //[Android L](LOLLIPOP) 之后
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                activity.getWindow().setStatusBarColor(color);
            } else {
                //[Android K](KITKAT) ~ [Android L](LOLLIPOP)之前，
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //创建状态栏的管理实例
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                //激活状态栏
                tintManager.setStatusBarTintEnabled(true);
                //激活导航栏
                tintManager.setNavigationBarTintEnabled(true);

                // 设置状态栏的颜色
                tintManager.setStatusBarTintColor(color);
            }
        }
    }

    /**
     * 设置字体颜色和背景颜色
     *
     * @param activity
     * @param isBlack 是否黑色字体
     * @param v 背景
     */
    public static void setStatusBarTextColor(Activity activity, boolean isBlack, View v) {
        // Each branch replaces all visibility flags: the dark branch drops LAYOUT_STABLE and the
        // light one clears LIGHT_STATUS_BAR. Below API 23 icons cannot be darkened, so v gets the
        // main frame colour instead of going transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (v != null) {
                v.setBackgroundColor(Constants.COLOR_TRANSPARENT);
            }
            if (isBlack) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                                                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//字体设置为暗色
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//字体设置为白色
            }
        } else {
            if (v != null) {
                v.setBackgroundColor(Constants.COLOR_MAIN_FRAME);
            }
        }
    }
}
