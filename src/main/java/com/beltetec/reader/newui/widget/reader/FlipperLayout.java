package com.beltetec.reader.newui.widget.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Holds three pages stacked on each other: the next page at the bottom, the shown page above it
 * and the previous page on top, pushed off to the left. Dragging left slides the shown page off
 * to reveal the next one; dragging right pulls the previous page back in. A drag shorter than a
 * fifth of the width springs back. After a turn the listener is asked for the new outer page.
 */
public class FlipperLayout extends ViewGroup {

    private static final int NONE = -1;

    /**
     * Supplies pages. createView gets 0 for the page after the shown one and 1 for the page before
     * it. currentIsLastPage and currentIsFirstPage answer whether another page follows the new
     * outer page after a turn; a false answer means no page is asked for.
     */
    public interface TouchListener {
        View createView(int direction);

        boolean whetherHasPreviousPage();

        boolean whetherHasNextPage();

        boolean currentIsFirstPage();

        boolean currentIsLastPage();
    }

    private static final int MOVE_TO_LEFT = 0;
    private static final int MOVE_TO_RIGHT = 1;

    private TouchListener listener;
    private View bottomView, showView, topView;
    private Scroller scroller;
    private float downX;
    private int direction = NONE;
    /** Direction of a turn that is being completed, NONE while springing back. */
    private int result = NONE;
    /** The page being moved. */
    private View moving;

    public FlipperLayout(Context context) {
        this(context, null);
    }

    public FlipperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void initFlipperViews(TouchListener listener, View bottomView, View showView, View topView) {
        this.listener = listener;
        this.bottomView = bottomView;
        this.showView = showView;
        this.topView = topView;
        removeAllViews();
        addView(bottomView);
        addView(showView);
        addView(topView);
        topView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || !scroller.isFinished()) {
            return true;
        }
        int width = getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                direction = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (direction == NONE) {
                    if (dx < 0 && listener.whetherHasNextPage()) {
                        direction = MOVE_TO_LEFT;
                        moving = showView;
                    } else if (dx > 0 && listener.whetherHasPreviousPage()) {
                        direction = MOVE_TO_RIGHT;
                        moving = topView;
                        topView.setVisibility(VISIBLE);
                    }
                }
                if (direction == MOVE_TO_LEFT) {
                    showView.setTranslationX(Math.min(0, dx));
                } else if (direction == MOVE_TO_RIGHT) {
                    topView.setTranslationX(Math.max(0, dx) - width);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (direction == NONE) {
                    break;
                }
                boolean turn = (direction == MOVE_TO_LEFT ? downX - event.getX() : event.getX() - downX) > width / 5;
                result = turn ? direction : NONE;
                int startX = (int) moving.getTranslationX();
                int endX;
                if (direction == MOVE_TO_LEFT) {
                    endX = turn ? -width : 0;
                } else {
                    endX = turn ? 0 : -width;
                }
                scroller.startScroll(startX, 0, endX - startX, 0, 300);
                direction = NONE;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (moving == null || direction != NONE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            moving.setTranslationX(scroller.getCurrX());
            postInvalidate();
        } else {
            finishTurn();
            moving = null;
        }
    }

    /**
     * Rotates the three pages after a completed turn and asks for the new outer page.
     */
    private void finishTurn() {
        if (result == MOVE_TO_LEFT) {
            // The shown page becomes the hidden previous page, the next page is shown.
            removeView(topView);
            topView = showView;
            topView.setVisibility(INVISIBLE);
            showView = bottomView;
            bottomView = listener.currentIsLastPage() ? listener.createView(MOVE_TO_LEFT) : new View(getContext());
            addView(bottomView, 0);
        } else if (result == MOVE_TO_RIGHT) {
            // The previous page is shown, the old shown page goes to the bottom.
            removeView(bottomView);
            bottomView = showView;
            showView = topView;
            topView = listener.currentIsFirstPage() ? listener.createView(MOVE_TO_RIGHT) : new View(getContext());
            topView.setVisibility(INVISIBLE);
            addView(topView);
        } else if (moving == topView) {
            topView.setVisibility(INVISIBLE);
        }
        bottomView.setTranslationX(0);
        showView.setTranslationX(0);
        topView.setTranslationX(-getWidth());
        result = NONE;
    }
}
