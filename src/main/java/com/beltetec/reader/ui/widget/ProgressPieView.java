/*
 * Draws an opaque white ring with a translucent white wedge inside it whose angle follows
 * progress, centred in the largest square that fits inside the padding.
 */
package com.beltetec.reader.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress drawn as a pie: a ring whose inside fills clockwise from the top as the
 * progress goes from 0 to 100.
 */
public class ProgressPieView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress = 0;

    public ProgressPieView(Context context) {
        this(context, null);
    }

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // The ring is 2 dp thick, converted to pixels with the screen density.
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(0xFFFFFFFF);
        piePaint.setColor(0xCCFFFFFF);
    }

    /**
     * @param progress percent done, kept within 0 to 100
     */
    public void setProgress(int progress) {
        // Clamped, so 150 becomes 100 and -5 becomes 0; invalidate asks for a redraw with the new
        // value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square in the padded area: a 100 by 80 view with no padding and a 4 px
        // stroke gives size 80, left 10 and top 0, a ring oval from (14, 4) to (86, 76), and a pie
        // oval, inset by 6 more, from (20, 10) to (80, 70).
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + stroke, top + stroke, left + size - stroke, top + size - stroke);
        canvas.drawOval(oval, ringPaint);
        oval.inset(stroke * 1.5f, stroke * 1.5f);
        // Starts at -90 degrees, the top, and sweeps clockwise with the centre joined, so progress
        // 25 gives a 90 degree wedge.
        canvas.drawArc(oval, -90, progress * 360 / 100f, true, piePaint);
    }
}
