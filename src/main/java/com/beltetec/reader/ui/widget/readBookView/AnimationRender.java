package com.beltetec.reader.ui.widget.readBookView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;

/**
 * Draws a page-turn animation for ReadBookView from the touches it is given.
 */
public abstract class AnimationRender {

    /** 1: no animation, 2: turning to the next page, 3: turning back to the previous page. */
    protected int mAnimType = 1;
    protected float mTouchX;
    protected float mTouchY;

    /**
     * @param prev  the page being turned away
     * @param next  the page the turn goes to
     * @param state the animation type in force
     */
    public abstract void onDraw(Canvas canvas, Bitmap prev, Bitmap next, int state);

    public abstract void onTouchEvent(AnimationEvent evt);

    public abstract void setColorFilter(ColorFilter colorfilter);
}
