package com.beltetec.reader.newui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetec.reader.config.Constants;

/**
 * A row of tabs (its child views) with a line under the current one. The pager's scroll position
 * is passed to scrollTo, so the line slides between tabs as the pages are dragged.
 */
public class ViewPagerTabIndicator extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineHeight;
    private int position = 0;
    private float offset = 0;

    public ViewPagerTabIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
        paint.setColor(Constants.COLOR_MAIN_FRAME);
    }

    /**
     * @param position the page on the left of the two being shown
     * @param offset   how far the next page has come in, 0 to 1
     */
    public void scrollTo(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (position >= getChildCount()) {
            return;
        }
        // The line covers the middle half of the tab and moves towards the next tab by offset.
        View tab = getChildAt(position);
        float left = tab.getLeft();
        float width = tab.getWidth();
        if (position + 1 < getChildCount()) {
            View next = getChildAt(position + 1);
            left += (next.getLeft() - tab.getLeft()) * offset;
            width += (next.getWidth() - tab.getWidth()) * offset;
        }
        canvas.drawRect(left + width / 4, getHeight() - lineHeight, left + width * 3 / 4, getHeight(), paint);
    }
}
