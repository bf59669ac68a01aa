/*
 * Draws a horizontal slide page turn: the previous page bitmap is shifted by mOffSetX over the
 * next one, with a shadowed rectangle under its edge. onTouchEvent moves the offset with the
 * finger and picks a direction in mAnimType. When the gesture ends (action 2), a long enough drag
 * or an edge tap starts a self-reposting Handler loop. Each frame of that loop moves the offset
 * half the remaining distance toward a full page width, and the loop calls finishAnimation once
 * less than mMinFlipLen remains. mWidth is set only in onDraw, so the loop relies on an earlier
 * draw.
 */
package com.beltetec.reader.ui.widget.readBookView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.qz.reader.R;

public class FlipAnimationRender extends AnimationRender {
    private final Paint mEdgePaint = new Paint();
    private final Path mWindowPath = new Path();
    public static final int HANDLER_UPDATE_FRAME = 1;
    float mOffSetX;
    float mTouchDX;
    float mTouchDY;

    int mWidth;
    int mHeight;

    int mMinFlipLen;

    int mPageType;

    ReadBookView mReadBookView;
    /**
     * The handler uses the Looper of the thread that creates it. Each HANDLER_UPDATE_FRAME message
     * advances one frame and reposts itself 10 ms later until the flip finishes.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_UPDATE_FRAME:
                    boolean isNeedUpdate = true;
                    // 1: no animation, 2: flip to the left, 3: flip to the right
                    switch (mAnimType) {
                        case 2:
                            // This is the distance left to travel before prev is fully off the
                            // left edge. For example, width 900 and offset -100 give 800, so the
                            // offset becomes -500, then -700, then -800, and so on until the rest
                            // drops under mMinFlipLen.
                            float leftRestLen = mWidth + mOffSetX;
                            if (leftRestLen < mMinFlipLen) {
                                mReadBookView.finishAnimation();
                                mAnimType = 1;
                                isNeedUpdate = false;
                                break;
                            }
                            mOffSetX = mOffSetX - leftRestLen / 2;
                            break;
                        case 3:
                            // Mirror of the left case: the offset grows toward +mWidth, halving
                            // the gap each frame.
                            float rightRestLen = mWidth - mOffSetX;
                            if (rightRestLen < mMinFlipLen) {
                                mReadBookView.finishAnimation();
                                mAnimType = 1;
                                isNeedUpdate = false;
                                break;
                            }
                            mOffSetX = mOffSetX + rightRestLen / 2;
                            break;
                    }
                    if (isNeedUpdate) {
                        mHandler.sendEmptyMessageDelayed(HANDLER_UPDATE_FRAME, 10);
                    }
                    mReadBookView.invalidate();
                    break;
            }
        }

    };

    public FlipAnimationRender(ReadBookView readBookView) {
        mReadBookView = readBookView;
        mMinFlipLen = (int) readBookView.getResources().getDimension(R.dimen.min_flip_len);
        mEdgePaint.setAntiAlias(true);
        mEdgePaint.setStyle(Paint.Style.FILL);
        mEdgePaint.setShadowLayer(
                readBookView.getResources().getDimension(R.dimen.paper_shadow_radius), 0, 0,
                0xC0000000);
    }

    @Override
    public void onDraw(Canvas canvas, Bitmap prev, Bitmap next, int state) {
        mWidth = prev.getWidth();
        mHeight = prev.getHeight();

        // The order matters: next goes down first, then the shadow rectangle matching prev's
        // bounds, then prev on top. As a result, only the shadow's blur shows around prev's edge.
        canvas.drawBitmap(next, 0, 0, null);

        mWindowPath.rewind();
        mWindowPath.moveTo(mOffSetX, 0);
        mWindowPath.lineTo(mOffSetX + mWidth, 0);
        mWindowPath.lineTo(mOffSetX + mWidth, mHeight);
        mWindowPath.lineTo(mOffSetX, mHeight);
        mWindowPath.lineTo(mOffSetX, 0);
        canvas.drawPath(mWindowPath, mEdgePaint);

        canvas.drawBitmap(prev, mOffSetX, 0, null);
    }

    @Override
    public void onTouchEvent(AnimationEvent evt) {
        switch (evt.getAction()) {
            case 0:
                // A new touch cancels any pending frame, so a running slide stops where it is and
                // the offset restarts at zero.
                mHandler.removeMessages(HANDLER_UPDATE_FRAME);
                mAnimType = 1;
                mTouchDX = (int) evt.getX();
                mOffSetX = 0;
                break;
            case 1:
                // While dragging, the side of the start point the finger is on picks the
                // direction: right means type 3, otherwise type 2. startAnimation is asked again
                // only when the direction changes, and a refusal falls back to type 1.
                float mTouchX = (int) evt.getX();
                if (mTouchX > mTouchDX) {
                    if (mAnimType != 3) {
                        mAnimType = 3;
                        if (!mReadBookView.startAnimation()) {
                            Log.e("mAnimType", "" + mAnimType);
                            mAnimType = 1;
                        }
                    }
                } else {
                    if (mAnimType != 2) {
                        mAnimType = 2;
                        if (!mReadBookView.startAnimation()) {
                            mAnimType = 1;
                        }
                    }
                }
                mOffSetX = mTouchX - mTouchDX;
                break;
            case 2:
                mTouchX = (int) evt.getX();
                mOffSetX = mTouchX - mTouchDX;
                int beginX = (int) Math.abs(mOffSetX);
                if (beginX < mMinFlipLen) {
                    // a short tap near either edge turns the page
                    int mWidth = mReadBookView.getWidth();
                    if (evt.getX() < mWidth / 3) {
                        // Width 900 with a tap at x=100 gives offset 100, so 800 px of prev
                        // remain to slide off.
                        mOffSetX = evt.getX();
                        mAnimType = 3;
                        if (!mReadBookView.startAnimation()) {
                            mAnimType = 1;
                        } else {
                            mHandler.sendEmptyMessage(HANDLER_UPDATE_FRAME);
                        }
                    } else if (evt.getX() > mWidth * 0.7) {
                        // A negative offset places prev's right edge at the tap. For example,
                        // width 900 and a tap at 800 give -100, leaving a leftward slide of 800
                        // px.
                        mOffSetX = evt.getX() - mWidth;
                        mAnimType = 2;
                        if (!mReadBookView.startAnimation()) {
                            mAnimType = 1;
                        } else {
                            mHandler.sendEmptyMessage(HANDLER_UPDATE_FRAME);
                        }
                    } else {
                        // A short tap between a third and 70% of the width snaps prev back with no
                        // flip.
                        mOffSetX = 0;
                        mAnimType = 1;
                    }
                } else {
                    // A drag of at least mMinFlipLen lets the frame loop finish the slide in the
                    // chosen direction. With type 1 (the start was refused), nothing animates and
                    // prev stays at its last offset.
                    if (mAnimType != 1) {
                        mHandler.sendEmptyMessage(HANDLER_UPDATE_FRAME);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorfilter) {}
}
