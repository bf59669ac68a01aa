package com.beltetec.reader.ui.widget.readBookView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of page bitmaps and turns between them with a slide animation (FlipAnimationRender).
 * Touches go to the render; it calls startAnimation when a turn begins and finishAnimation when
 * the turn is over.
 */
public class ReadBookView extends View {

    /**
     * One page ready to show.
     */
    public static class PageEntity {
        public Bitmap bitmap;
    }

    private List<PageEntity> pages = new ArrayList<PageEntity>();
    private int current = 0;
    /** Index of the page a running turn goes to, -1 when none. */
    private int target = -1;
    private AnimationRender render;

    public ReadBookView(Context context) {
        this(context, null);
    }

    public ReadBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render = new FlipAnimationRender(this);
    }

    public void setPages(List<PageEntity> pages) {
        this.pages = pages;
        current = 0;
        target = -1;
        invalidate();
    }

    /**
     * Picks the page the turn goes to, by the render's direction.
     *
     * @return false when there is no page that way, so the render does not animate
     */
    public boolean startAnimation() {
        int to = render.mAnimType == 2 ? current + 1 : current - 1;
        if (to < 0 || to >= pages.size()) {
            target = -1;
            return false;
        }
        target = to;
        return true;
    }

    /**
     * The turn is over: its target becomes the page shown.
     */
    public void finishAnimation() {
        if (target >= 0) {
            current = target;
        }
        target = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pages.isEmpty()) {
            return;
        }
        Bitmap shown = pages.get(current).bitmap;
        render.onDraw(canvas, shown, target >= 0 ? pages.get(target).bitmap : shown, render.mAnimType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                action = AnimationEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                action = AnimationEvent.ACTION_MOVE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                action = AnimationEvent.ACTION_UP;
                break;
            default:
                return true;
        }
        render.onTouchEvent(new AnimationEvent(action, event.getX(), event.getY()));
        invalidate();
        return true;
    }
}
