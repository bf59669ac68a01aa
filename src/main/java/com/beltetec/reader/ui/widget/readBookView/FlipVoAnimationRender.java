/*
 * Draws a vertical slide page turn: the previous page bitmap is shifted by mOffSetY over the next
 * one, a shadowed rectangle follows its edge, and touch moves it up or down. When the gesture ends
 * after a drag of at least mMinFlipLen, a Handler loop runs every 10 ms. Each frame halves the
 * remaining distance to a full page height, and finishAnimation is called once less than
 * mMinFlipLen remains. A shorter drag snaps prev back without flipping. mHeight comes from onDraw,
 * so the loop relies on an earlier draw.
 */
package com.beltetec.reader.ui.widget.readBookView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;

import com.qz.reader.R;

public class FlipVoAnimationRender extends AnimationRender {
    private final Paint mEdgePaint = new Paint();
    private final Path mWindowPath = new Path();
    public static final int HANDLER_UPDATE_FRAME = 1;
    float mOffSetY;
    float mTouchDY;

    int mWidth;
    int mHeight;

    int mMinFlipLen;

    int mPageType;

    ReadBookView mReadBookView;
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_UPDATE_FRAME:
                    boolean isNeedUpdate = true;
                    // 1: no animation, 2: flip upwards, 3: flip downwards
                    switch (mAnimType) {
                        case 2:
                            // This is the distance left before prev leaves through the top. For
                            // example, height 1600 and offset -200 give 1400, so the offset
                            // becomes -900, then -1250, then -1425, and so on.
                            float leftRestLen = mHeight + mOffSetY;
                            if (leftRestLen < mMinFlipLen) {
                                mReadBookView.finishAnimation();
                                mAnimType = 1;
                                isNeedUpdate = false;
                                break;
                            }
                            mOffSetY = mOffSetY - leftRestLen / 2;
                            break;
                        case 3:
                            // When moving downwards, the offset grows toward +mHeight by half the
                            // remaining gap each frame.
                            float rightRestLen = mHeight - mOffSetY;
                            if (rightRestLen < mMinFlipLen) {
                                mReadBookView.finishAnimation();
                                mAnimType = 1;
                                isNeedUpdate = false;
                                break;
                            }
                            mOffSetY = mOffSetY + rightRestLen / 2;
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

    public FlipVoAnimationRender(ReadBookView readBookView) {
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

        // Next is drawn full size first, then the shadow rectangle and prev go on top at mOffSetY.
        // Only the part of next that prev has uncovered shows.
        canvas.drawBitmap(next, 0, 0, null);

        mWindowPath.rewind();
        mWindowPath.moveTo(0, mOffSetY);
        mWindowPath.lineTo(0, mOffSetY + mHeight);
        mWindowPath.lineTo(mWidth, mOffSetY + mHeight);
        mWindowPath.lineTo(mWidth, mOffSetY);
        mWindowPath.lineTo(0, mOffSetY);
        canvas.drawPath(mWindowPath, mEdgePaint);

        canvas.drawBitmap(prev, 0, mOffSetY, null);
    }

    @Override
    public void onTouchEvent(AnimationEvent evt) {
        switch (evt.getAction()) {
            case 0:
                // Touching again stops any running slide and resets the offset to zero.
                mHandler.removeMessages(HANDLER_UPDATE_FRAME);
                mAnimType = 1;
                mTouchDY = (int) evt.getY();
                mOffSetY = 0;
                break;
            case 1:
                float mTouchY = (int) evt.getY();
                // Dragging below the start point means type 3 (downwards), otherwise type 2.
                // startAnimation is asked only when the direction changes, and a refusal keeps
                // type 1.
                if (mTouchY > mTouchDY) {
                    if (mAnimType != 3) {
                        mAnimType = 3;
                        if (!mReadBookView.startAnimation()) {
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
                mOffSetY = mTouchY - mTouchDY;
                break;
            case 2:
                mTouchY = (int) evt.getY();
                mOffSetY = mTouchY - mTouchDY;
                int beginY = (int) Math.abs(mOffSetY);
                // Any drag under mMinFlipLen, including a tap, resets the offset and cancels the
                // flip.
                if (beginY < mMinFlipLen) {
                        mOffSetY = 0;
                        mAnimType = 1;
                } else {
                    // With type 1 (no direction set, or the start was refused), no frame is posted
                    // and prev stays at the release offset.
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
