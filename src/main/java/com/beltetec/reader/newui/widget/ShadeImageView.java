/*
 * Draws the image normally, then paints a translucent black layer over it while the view is
 * pressed.
 */
package com.beltetec.reader.newui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that darkens while pressed, so a tapped cover shows it was hit.
 */
public class ShadeImageView extends ImageView {

    private static final int SHADE_COLOR = 0x33000000;

    public ShadeImageView(Context context) {
        super(context);
    }

    public ShadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A press changes the drawable state but need not change the image, so a redraw is forced
        // to add or remove the shade.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            canvas.drawColor(SHADE_COLOR);
        }
    }
}
