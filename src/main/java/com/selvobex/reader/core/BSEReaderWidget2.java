package com.selvobex.reader.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import com.selvobex.reader.core.client.ReaderEngine;

/**
 * Real-book page turn. The turning page folds along a vertical line that follows the finger: left
 * of the fold the page lies flat, the part right of it is folded over and shows its back (the page
 * mirrored and faded), and the page beneath shows right of the fold. Touch handling and the turn
 * animation are those of OverlappedWidget.
 */
public class BSEReaderWidget2 extends OverlappedWidget {

    private static final int SHADOW_WIDTH = 40;

    /** x of the fold line. */
    private float mFoldX;

    /** Washes the mirrored page out so its back looks like the reverse of the paper. */
    private Paint mBackPaint = new Paint();

    private GradientDrawable mFoldShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x55000000, 0x00000000});
    private GradientDrawable mBackShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x00000000, 0x33000000});

    public BSEReaderWidget2(Activity activity, ReaderEngine engine) {
        super(activity, engine);
        mBackPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0.5f, 0, 0, 0, 110,
                0, 0.5f, 0, 0, 110,
                0, 0, 0.5f, 0, 110,
                0, 0, 0, 1, 0})));
    }

    /**
     * The fold starts at the right edge when turning forward and at the left edge when turning
     * back, and moves as far as the finger has.
     */
    @Override
    protected void calcPoints() {
        super.calcPoints();
        mFoldX = mDirection == Direction.NEXT ? mScreenWidth + mOffset : mOffset;
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (mDirection != Direction.NEXT && mDirection != Direction.PRE) {
            drawStatic(canvas);
            return;
        }
        calcPoints();
        // Forward, the page on screen is lifted off the next one; back, the previous page is laid
        // down over the page on screen.
        Bitmap top = mDirection == Direction.NEXT ? mCurPageBitmap : mNextPageBitmap;
        Bitmap under = mDirection == Direction.NEXT ? mNextPageBitmap : mCurPageBitmap;
        int fold = (int) mFoldX;
        int backLeft = Math.max(0, 2 * fold - mScreenWidth);

        canvas.drawBitmap(under, 0, 0, null);

        canvas.save();
        canvas.clipRect(0, 0, fold, mScreenHeight);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();

        mFoldShadow.setBounds(fold, 0, fold + SHADOW_WIDTH, mScreenHeight);
        mFoldShadow.draw(canvas);

        // The part right of the fold, mirrored over it.
        canvas.save();
        canvas.clipRect(backLeft, 0, fold, mScreenHeight);
        canvas.scale(-1, 1, fold, 0);
        canvas.drawBitmap(top, 0, 0, mBackPaint);
        canvas.restore();

        mBackShadow.setBounds(backLeft, 0, fold, mScreenHeight);
        mBackShadow.draw(canvas);
    }
}
