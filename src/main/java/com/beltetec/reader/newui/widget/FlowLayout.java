/*
 * Measures every child with its margins, then walks the visible children in order. Each child's
 * width is added to the current row, and a new row starts when the next child would overflow the
 * inner width. Each row is as tall as its tallest child. onLayout repeats the same walk to place
 * the children, so the two passes must keep the same wrapping rule. relayoutToCompress only sets a
 * flag, and the next measure pass uses it to reorder the children greedily before the rows are
 * counted.
 */
package com.beltetec.reader.newui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps them into a new row when the row is full, like
 * words in a line of text. Child margins are honoured.
 */
public class FlowLayout extends ViewGroup {

    /** Set by relayoutToCompress; the next measure pass reorders the children. */
    private boolean compress = false;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reorders the children so the rows are as full as possible: each row is filled with the
     * widest remaining child that still fits, so fewer rows are needed.
     */
    public void relayoutToCompress() {
        compress = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width means no limit, so all children share one row and compression is
        // skipped.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // Compression sorts by measured width, so it must run after the children are measured. The
        // flag is cleared first so one request reorders once.
        if (compress && maxWidth != Integer.MAX_VALUE) {
            compress = false;
            compress(maxWidth);
        }
        int x = 0, rowHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = widthOf(child);
            // The x > 0 test puts a child wider than the row on a row of its own instead of
            // leaving an empty row before it. E.g. maxWidth 100 with widths 60 and 50: 60 goes in
            // at x 0, then 60 + 50 = 110 > 100, so 50 wraps and there are two rows.
            if (x > 0 && x + w > maxWidth) {
                width = Math.max(width, x);
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, heightOf(child));
        }
        // Padding is added once after all rows are summed, and resolveSize then fits the totals to
        // the parent's spec.
        width = Math.max(width, x) + getPaddingLeft() + getPaddingRight();
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The inner width comes from the final bounds and must match the measure pass's maxWidth,
        // or rows break in different places.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = widthOf(child);
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            // The child is placed inside its margin box, while the row advances by its width
            // including margins.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, heightOf(child));
        }
    }

    /**
     * Each outer pass starts a row with the full width and keeps taking the widest remaining child
     * that still fits. E.g. maxWidth 100 with widths 70, 40, 30, 20: row one takes 70, then 30;
     * row two takes 40, then 20. Ties keep the earlier child, because only a strictly wider one
     * replaces best.
     */
    private void compress(int maxWidth) {
        List<View> rest = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            rest.add(getChildAt(i));
        }
        List<View> ordered = new ArrayList<View>();
        while (!rest.isEmpty()) {
            int left = maxWidth;
            while (!rest.isEmpty()) {
                View best = null;
                for (View v : rest) {
                    if (widthOf(v) <= left && (best == null || widthOf(v) > widthOf(best))) {
                        best = v;
                    }
                }
                // Nothing fits in the space left: a row that already holds a child is closed and a
                // new row begins.
                if (best == null) {
                    if (left < maxWidth) {
                        break;
                    }
                    // Wider than a whole row: it gets a row of its own.
                    best = rest.get(0);
                }
                rest.remove(best);
                ordered.add(best);
                left -= widthOf(best);
            }
        }
        // Detaching and reattaching reorders the same child views without a full remove and add;
        // the layout pass that follows uses the new order.
        detachAllViewsFromParent();
        for (View v : ordered) {
            attachViewToParent(v, -1, v.getLayoutParams());
        }
    }

    /**
     * Used by measure, layout and compress alike, so all three count the horizontal margins the
     * same way.
     */
    private int widthOf(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int heightOf(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Only margin params are accepted because widthOf and heightOf cast to MarginLayoutParams;
     * other params are converted by generateLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
