/*
 * Shrinks ViewPager pages as they leave the centre, without fading them. Scale goes linearly from
 * 1.0 at position 0 to 0.6 at ±1, and holds at 0.6 further out.
 */
package com.beltetec.reader.newui.widget.cycleviewpage;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {     // [-Infinity,-1)
            position = -1;
        } else if (position > 1) { // (1,+Infinity]
            position = 1;
        }
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = (MAX_SCALE - MIN_SCALE);
        // At position -0.25, tempScale is 0.75, so the scale is 0.6 + 0.75 * 0.4 = 0.9.
        float scaleValue = MIN_SCALE + tempScale * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        if (Build.VERSION.SDK_INT < 19) {
            page.getParent().requestLayout();
        }
    }
}
