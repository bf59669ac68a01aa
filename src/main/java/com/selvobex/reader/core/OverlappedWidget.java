package com.selvobex.reader.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;

import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.finals.ThemeManager;

/**
 * Cover page turn. Turning forward slides the page on screen off to the left over the next page;
 * turning back slides the previous page in from the left. Between turns the screen shows
 * mNextPageBitmap, the page the last turn went to (see BaseReaderView.changePage).
 */
public class OverlappedWidget extends BaseReaderView {

    /** Time of a full-width turn in milliseconds. */
    private static final int DURATION = 400;

    private static final int SHADOW_WIDTH = 30;

    /** True while the scroller carries a released page to its end. */
    private boolean isAnimating = false;

    /** Horizontal offset of the moving page: -width..0 turning forward, 0..width turning back. */
    protected float mOffset;

    private GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    public OverlappedWidget(Activity activity, ReaderEngine engine) {
        super(activity, engine);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new touch ends a running turn at its last frame before the gesture is read.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isAnimating) {
            abortAnimation();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Cover turns move whole pages, so no corner is tracked.
     */
    @Override
    protected void calcCornerXY(float x, float y) {
    }

    @Override
    protected void calcPoints() {
        float dx = mTouch.x - mStartX;
        if (mDirection == Direction.NEXT) {
            mOffset = Math.max(-mScreenWidth, Math.min(0, dx));
        } else {
            mOffset = Math.max(0, Math.min(mScreenWidth, dx));
        }
    }

    @Override
    public void drawMove(Canvas canvas) {
        calcPoints();
        if (mDirection == Direction.NEXT) {
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            canvas.drawBitmap(mCurPageBitmap, mOffset, 0, null);
            drawShadow(canvas, (int) (mScreenWidth + mOffset));
        } else if (mDirection == Direction.PRE) {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            canvas.drawBitmap(mNextPageBitmap, mOffset - mScreenWidth, 0, null);
            drawShadow(canvas, (int) mOffset);
        } else {
            drawStatic(canvas);
        }
    }

    private void drawShadow(Canvas canvas, int x) {
        mShadow.setBounds(x, 0, x + SHADOW_WIDTH, mScreenHeight);
        mShadow.draw(canvas);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
    }

    @Override
    protected void setBitmaps(Bitmap bm1, Bitmap bm2) {
        mCurPageBitmap = bm1;
        mNextPageBitmap = bm2;
    }

    /**
     * Carries the page from the touch point to the end of the turn, or back to where it started
     * when the turn was cancelled. The time scales with the distance left, up to delayMillis.
     */
    @Override
    protected void startAnimation(int delayMillis) {
        float targetX;
        if (mDirection == Direction.NEXT) {
            targetX = cancel ? mStartX : mStartX - mScreenWidth;
        } else if (mDirection == Direction.PRE) {
            targetX = cancel ? mStartX : mStartX + mScreenWidth;
        } else {
            // Nothing was turned (for example while a chapter loads), so the page just settles.
            isRunning = false;
            postInvalidate();
            return;
        }
        int dx = (int) (targetX - mTouch.x);
        isRunning = true;
        isAnimating = true;
        mScroller.startScroll((int) mTouch.x, (int) mTouch.y, dx, 0,
                Math.max(100, delayMillis * Math.abs(dx) / mScreenWidth));
        postInvalidate();
    }

    @Override
    protected void startAnimation() {
        startAnimation(DURATION);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            setTouchPoint(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else if (isAnimating) {
            isAnimating = false;
            isRunning = false;
            postInvalidate();
        }
    }

    /**
     * Jumps a running turn to its end.
     */
    @Override
    protected void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (isAnimating) {
            isAnimating = false;
            isRunning = false;
            postInvalidate();
        }
    }

    /**
     * Puts the page back where the gesture started, for a turn that cannot happen.
     */
    @Override
    protected void restoreAnimation() {
        setTouchPoint(mStartX, mStartY);
        isRunning = false;
        postInvalidate();
    }

    @Override
    protected void resetTouchPoint() {
        abortAnimation();
    }

    /**
     * The page on screen is mNextPageBitmap, so the battery is drawn there as well.
     */
    @Override
    public void setBattery(int battery) {
        super.setBattery(battery);
        if (isPrepared) {
            controller.onDraw(mNextPageBitmap);
            postInvalidate();
        }
    }

    /**
     * Applies a theme (0 to 3, or 5 for night): stores it, recolours the container, the page
     * background and the text, and redraws.
     */
    @Override
    public void setTheme(int theme) {
        Setting.INSTANCE.setTheme(theme);
        ThemeManager.setReaderTheme(theme, ReaderEngine.getInstance().getContainer());
        controller.setTheme(ThemeManager.getThemeBitmap(theme));
        setTextColor(Setting.INSTANCE.getColorContent(), Setting.INSTANCE.getColorTitle());
    }
}
