package com.beltetec.reader.ui.widget.slideActivity;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Two-pane layout whose content panel can be dragged to the right to uncover the view behind it
 * (SlideActivity's preview). Sliding can be switched off with setSlideable(false).
 */
public class SlidingLayout extends SlidingPaneLayout {

    private boolean slideable = true;

    /**
     * Listener with empty callbacks; override only what is needed.
     */
    public static class SimpleSlideListener extends SlidingPaneLayout.SimplePanelSlideListener {
    }

    public SlidingLayout(Context context) {
        super(context);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slideable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideable && super.onTouchEvent(ev);
    }
}
