/*
 * Builds its content in code: a centred horizontal row with the ring view and a state label, added
 * to the base loading frame and then put into the reset state. The pull-to-refresh base class
 * drives it through the Impl hooks. Pull distance sets the ring's arc, the state hooks change the
 * label, and refreshing starts an endless rotation. resetImpl and finishAnim both clear that
 * rotation, so the ring stops when the refresh ends or the header returns to rest.
 */
package com.beltetec.reader.newui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.util.DensityUtil;

/**
 * Pull-down header of the app's lists: a small ring and a line of text. The ring fills as the list
 * is pulled, spins while refreshing (startAnim) and closes when the refresh is done (finishAnim).
 */
public class PullHeadRefresh extends LoadingLayout {

    private RingView ring;
    private TextView tvState;

    public PullHeadRefresh(Context context) {
        super(context);
        int ringSize = DensityUtil.dip2px(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 14);
        content.setPadding(0, padding, 0, padding);

        ring = new RingView(context);
        content.addView(ring, new LinearLayout.LayoutParams(ringSize, ringSize));

        tvState = new TextView(context);
        tvState.setTextSize(13);
        tvState.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dip2px(context, 8);
        content.addView(tvState, lp);

        addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Called only after ring and tvState exist, since resetImpl uses both.
        resetImpl();
    }

    /**
     * Spins the ring while the list refreshes.
     */
    public void startAnim() {
        tvState.setText("正在刷新...");
        // A 270 degree arc leaves a gap, so the turning ring looks like it is moving; a closed
        // ring would look still while it rotates.
        ring.setSweep(270);
        // The pivot is half the view's own width and height, so the ring turns in place, one turn
        // every 800 ms at even speed until clearAnimation.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        ring.startAnimation(rotate);
    }

    /**
     * Stops the spin and shows the refresh as done.
     */
    public void finishAnim() {
        ring.clearAnimation();
        ring.setSweep(360);
        tvState.setText("刷新完成");
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        // Pulls past the full header height give a scale above 1, which is capped so the arc stops
        // at a closed ring. E.g. a scale of 0.5 draws 180 degrees.
        ring.setSweep(Math.min(1f, scaleOfLayout) * 360);
    }

    @Override
    protected void pullToRefreshImpl() {
        tvState.setText("下拉刷新");
    }

    @Override
    protected void releaseToRefreshImpl() {
        tvState.setText("松开刷新");
    }

    @Override
    protected void refreshingImpl() {
        startAnim();
    }

    @Override
    protected void resetImpl() {
        ring.clearAnimation();
        ring.setSweep(0);
        tvState.setText("下拉刷新");
    }

    /**
     * A ring drawn as an arc of the given sweep, starting at the top.
     */
    private static class RingView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private float sweep;

        RingView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtil.dip2px(context, 2));
            paint.setColor(Constants.COLOR_MAIN_FRAME);
        }

        void setSweep(float sweep) {
            this.sweep = sweep;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The stroke is centred on the oval's edge, so insetting by the stroke width keeps it
            // from being clipped at the view bounds.
            float inset = paint.getStrokeWidth();
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // Android angles run clockwise from three o'clock, so -90 starts the arc at twelve
            // o'clock.
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
    }
}
