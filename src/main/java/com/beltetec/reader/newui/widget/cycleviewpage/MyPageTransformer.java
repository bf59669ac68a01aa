/*
 * Fades and shrinks ViewPager pages as they move away from the centre. Alpha falls linearly from 1
 * at position 0 to 0.5 at ±1, and scale falls from 1.0 to 0.8 over the same range. Pages further
 * than one width away keep alpha 0.5 and scale 0.8.
 */
package com.beltetec.reader.newui.widget.cycleviewpage;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class MyPageTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.8f;
    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private float mMinAlpha = DEFAULT_MIN_ALPHA;


    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(mMinAlpha);

        } else if (position <= 1) { // [-1,1]
            // Fade the page out.
            if (position < 0) { // [-1,0]

                // At position -0.5 this gives 0.5 + 0.5 * 0.5 = 0.75.
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 + position);
                view.setAlpha(factor);

            } else { // (0,1]
                // Fade the page out.
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 - position);
                view.setAlpha(factor);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(mMinAlpha);
        }

        if (position < -1) {     // [-Infinity,-1)
            // The clamp keeps the scale from dropping below MIN_SCALE for pages more than one
            // width away.
            position = -1;
        } else if (position > 1) { // (1,+Infinity]
            position = 1;
        }
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = (MAX_SCALE - MIN_SCALE);
        // At position 0.5, tempScale is 0.5, so the scale is 0.8 + 0.5 * 0.2 = 0.9.
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
        // Below SDK 19 the parent is asked to lay out again after each scale change.
        if (Build.VERSION.SDK_INT < 19) {
            view.getParent().requestLayout();
        }
    }
}
