/*
 * isOn holds the logical state and knob holds the drawn position. setState updates isOn at once
 * and animates knob toward it over 200 ms, or snaps it when the view has no window. A tap either
 * toggles directly or asks the listener. Drawing depends only on knob: the track colour changes at
 * the halfway point and the knob's centre slides between the two rounded ends.
 */
package com.beltetec.reader.newui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltetec.reader.config.Constants;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap does not flip it by itself when
 * a listener is set: the listener gets toggleToOn or toggleToOff and confirms with setState.
 */
public class SwitchView extends View {

    private static final int COLOR_OFF = 0xFFE3E3E3;

    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int colorOn = Constants.COLOR_MAIN_FRAME;
    private int colorShadow = 0x33000000;
    private boolean isOn = false;
    /** Knob position, 0 at the off end and 1 at the on end. */
    private float knob = 0;
    private ValueAnimator animator;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setSwitchOnColor(int colorOn, int colorShadow) {
        this.colorOn = colorOn;
        this.colorShadow = colorShadow;
        invalidate();
    }

    /**
     * Sets the state; the knob slides there when the view is on screen.
     */
    public void setState(boolean on) {
        isOn = on;
        // Cancelling leaves knob where the running slide stopped, so the new slide starts from
        // there and a quick second toggle turns back smoothly.
        if (animator != null) {
            animator.cancel();
        }
        // A view with no window is not on screen, so the knob jumps straight to its end instead of
        // animating.
        if (getWindowToken() == null) {
            knob = on ? 1 : 0;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(knob, on ? 1 : 0).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                knob = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up of the gesture is acted on, and super still gets every event so press
        // state and click listeners keep working.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            if (listener == null) {
                setState(!isOn);
            } else if (isOn) {
                listener.toggleToOff();
            } else {
                listener.toggleToOn();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 48 by 28 dp, converted to pixels; resolveSize lets an exact or smaller size
        // from the parent win.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float radius = h / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        // The colour changes when the knob passes the middle, not when the slide finishes.
        paint.setColor(knob > 0.5f ? colorOn : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = h * 0.08f;
        // The knob's centre travels w - h, from radius past the left edge to radius before the
        // right. E.g. w 48 and h 28: the centre moves 20 px, from 14 to 34.
        float cx = track.left + radius + knob * (w - h);
        float cy = track.centerY();
        paint.setColor(colorShadow);
        // The shadow is the same circle moved down by half the inset and drawn before the white
        // knob, so only its lower edge shows.
        canvas.drawCircle(cx, cy + inset / 2, radius - inset, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, radius - inset, paint);
    }
}
