/*
 * Wraps a subclass's layout in a sliding frame that can be swiped away to reveal a still image of
 * the previous screen. The two-argument overloads store the title options in fields before
 * setContentView(int) builds the view tree, and values set earlier stay in effect for later calls.
 * As the panel slides, the preview fades in and moves toward its resting place. A full slide
 * finishes the activity.
 */
package com.beltetec.reader.ui.widget.slideActivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;
import com.qz.reader.R;

public class SlideActivity extends FragmentActivity
{
    /**
     * Holds the preview view; it is cast to ImageView when a bitmap arrives, so iv_preview must be
     * one.
     */
    private View mPreview;
    /**
     * Starting horizontal shift of the preview; the listener moves it by
     * mInitOffset*(1-slideOffset), so at offset 0.25 it sits at three quarters of this value.
     */
    private float mInitOffset;

    private boolean hideTitle = false;

    private int titleResId = -1;

    @SuppressLint("NewApi")
    @Override
    public void setContentView(int layoutResID)
    {
        // The frame always comes from slide_layout; layoutResID is only inflated into its content
        // area further down.
        super.setContentView(R.layout.slide_layout);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mPreview = findViewById(R.id.iv_preview);

        FrameLayout contentView = (FrameLayout) findViewById(R.id.content_view);
        if (!hideTitle)
            inflater.inflate(-1 == titleResId ? R.layout.title_bookrack_layout : titleResId, contentView);
        // The top margin below rounds 48dp to pixels, e.g. density 1.5 gives 72 + 0.5 = 72.5, cast
        // down to 72.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        // leave 48dp at the top for the title bar unless it is hidden
        layoutParams.setMargins(0, hideTitle ? 0 : (int) (48 * metrics.density + 0.5f), 0, 0);
        // Inflating with a null parent drops the root's own layout attributes, so layoutParams
        // alone sizes the caller's layout.
        contentView.addView(inflater.inflate(layoutResID, null), layoutParams);

        SlidingLayout slideLayout = (SlidingLayout) findViewById(R.id.slide_layout);
        slideLayout.setShadowResource(R.drawable.shadow);
        slideLayout.setSliderFadeColor(Color.TRANSPARENT);
        slideLayout.setPanelSlideListener(new SlidingLayout.SimpleSlideListener()
        {
            @Override
            public void onPanelSlide(View panel, float slideOffset)
            {
                int sdkInt = Build.VERSION.SDK_INT;
                if (slideOffset < 1)
                {
                    // View.setAlpha and setTranslationX exist only from API 11; older devices go
                    // through the nineoldandroids ViewHelper instead.
                    if (sdkInt >= 11)
                    {
                        mPreview.setAlpha(slideOffset);
                        mPreview.setTranslationX(mInitOffset * (1 - slideOffset));
                    } else
                    {
                        com.nineoldandroids.view.ViewHelper.setAlpha(mPreview, slideOffset);
                        com.nineoldandroids.view.ViewHelper.setTranslationX(mPreview, mInitOffset * (1 - slideOffset));
                    }
                } else
                {
                    if (sdkInt >= 11)
                    {
                        mPreview.setAlpha(1);
                        mPreview.setTranslationX(0);
                    } else
                    {
                        com.nineoldandroids.view.ViewHelper.setAlpha(mPreview, 1);
                        com.nineoldandroids.view.ViewHelper.setTranslationX(mPreview, 0);
                    }
                    // A full slide closes the screen, and the zero transition stops a second exit
                    // animation from playing after the slide.
                    finish();
                    overridePendingTransition(0,0);
                }
            }
        });
        // A missing, empty or undecodable image (decodeByteArray returns null) leaves nothing to
        // reveal, so sliding is switched off in each of those cases.
        byte[] bmpData = getIntent().getByteArrayExtra(IntentUtils.KEY_PREVIEW_IMAGE);
        if (bmpData != null && bmpData.length > 0)
        {
            Bitmap bmp = BitmapFactory.decodeByteArray(bmpData, 0, bmpData.length);
            if (bmp != null)
            {
                ((ImageView) mPreview).setImageBitmap(bmp);
            } else
            {
                slideLayout.setSlideable(false);
            }
        } else
        {
            slideLayout.setSlideable(false);
        }
        slideLayout.setEnabled(false);
    }

    protected void setContentView(int layoutResID, int titleResId)
    {
        this.titleResId = titleResId;
        setContentView(layoutResID);
    }

    protected void setContentView(int layoutResID, boolean hideTitle)
    {
        this.hideTitle = hideTitle;
        setContentView(layoutResID);
    }

}
