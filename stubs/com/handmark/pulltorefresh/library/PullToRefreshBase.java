package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Stand-in for the pull-to-refresh library (served only as an apklib that lacks setHeaderLayout):
 * a vertical LinearLayout holding a header LoadingLayout above the refreshable view. Pulling down
 * while the view is at its start opens the header; let go beyond the header's height and it
 * refreshes (onPullDownToRefresh). Pulling up while the view is at its end and letting go
 * refreshes from the end (onPullUpToRefresh). The mode says which pulls are allowed; setRefreshing()
 * starts a refresh from code; onRefreshComplete() closes it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** Pulled distance = finger distance / FRICTION. */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private Mode mMode;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private final int mTouchSlop;
    private float mInitialY;
    private boolean mIsBeingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMode = mode;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        setHeaderLayout(new DefaultLoadingLayout(context));
    }

    /** Makes the view that scrolls and is refreshed. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first item from the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last item to the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** Puts header in place of the current header. */
    public void setHeaderLayout(LoadingLayout header) {
        if (mHeaderLayout != null) {
            removeView(mHeaderLayout);
        }
        mHeaderLayout = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        if (mState == State.REFRESHING && mCurrentMode == Mode.PULL_FROM_START) {
            setHeaderHeight(headerContentHeight());
            header.refreshing();
        }
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    /** Opens the header and refreshes as a pull from the start would. */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            mCurrentMode = Mode.PULL_FROM_START;
            setState(State.REFRESHING);
        }
    }

    /** Closes the header after a refresh. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    protected void onPullToRefresh() {
        if (mCurrentMode == Mode.PULL_FROM_START) {
            mHeaderLayout.pullToRefresh();
        }
    }

    protected void onReleaseToRefresh() {
        if (mCurrentMode == Mode.PULL_FROM_START) {
            mHeaderLayout.releaseToRefresh();
        }
    }

    /**
     * Shows the refreshing header (for a refresh from the start); with doScroll the refresh
     * listener is then called, after this returns.
     */
    protected void onRefreshing(boolean doScroll) {
        if (mCurrentMode == Mode.PULL_FROM_START) {
            setHeaderHeight(headerContentHeight());
            mHeaderLayout.refreshing();
        }
        if (doScroll) {
            post(new Runnable() {
                @Override
                public void run() {
                    callRefreshListener();
                }
            });
        }
    }

    protected void onReset() {
        mIsBeingDragged = false;
        setHeaderHeight(0);
        mHeaderLayout.reset();
    }

    private void callRefreshListener() {
        if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void setState(State state) {
        mState = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
                onRefreshing(true);
                break;
        }
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) mHeaderLayout.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mHeaderLayout.requestLayout();
        }
    }

    /** The height the header wants for its content (60dp when it has no opinion). */
    private int headerContentHeight() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        mHeaderLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = mHeaderLayout.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mCurrentMode = Mode.PULL_FROM_START;
                    mIsBeingDragged = true;
                } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mCurrentMode = Mode.PULL_FROM_END;
                    mIsBeingDragged = true;
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsBeingDragged) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = headerContentHeight();
                float pulled = Math.abs(event.getY() - mInitialY) / FRICTION;
                if (mCurrentMode == Mode.PULL_FROM_START) {
                    setHeaderHeight((int) pulled);
                    mHeaderLayout.onPull(pulled / target);
                }
                State next = pulled >= target ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                if (next != mState) {
                    setState(next);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                setState(mState == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                return true;
        }
        return true;
    }

    /** The header used until setHeaderLayout is called: one line of text. */
    private static class DefaultLoadingLayout extends LoadingLayout {

        private final TextView mText;

        DefaultLoadingLayout(Context context) {
            super(context);
            mText = new TextView(context);
            mText.setGravity(Gravity.CENTER);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            mText.setPadding(0, pad, 0, pad);
            addView(mText);
            resetImpl();
        }

        @Override
        protected void onPullImpl(float scaleOfLayout) {
        }

        @Override
        protected void pullToRefreshImpl() {
            mText.setText("下拉刷新");
        }

        @Override
        protected void refreshingImpl() {
            mText.setText("正在刷新…");
        }

        @Override
        protected void releaseToRefreshImpl() {
            mText.setText("松开刷新");
        }

        @Override
        protected void resetImpl() {
            mText.setText("下拉刷新");
        }
    }
}
