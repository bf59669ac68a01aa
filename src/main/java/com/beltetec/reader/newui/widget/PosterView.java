/*
 * Shows a banner of Poster items inside a cycling pager, built from the layout view_banner_layout.
 * Each constructor reads optional styled attributes and then calls initView. initView builds a
 * CycleViewPager over the inner LinearLayout and wraps it in InitCycleView, which receives the
 * poster data and handles clicks, auto-wheel and the page transformer. Height and margins can be
 * changed later through the setters.
 */
package com.beltetec.reader.newui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qz.reader.R;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.newui.widget.cycleviewpage.CycleViewPager;
import com.beltetec.reader.newui.widget.cycleviewpage.InitCycleView;
import com.beltetec.reader.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常规海报view
 */

public class PosterView extends LinearLayout {

    private CycleViewPager cycleViewPager;
    private LinearLayout llViewPage;
    private Context mContext = null;
    private InitCycleView cycleView;
    private TypedArray typedArray = null;

    /**
     * Without an AttributeSet, typedArray stays null, so initView uses wheel off and no fixed
     * height.
     */
    public PosterView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public PosterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PosterView, 0, 0);
        initView();
    }

    public PosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PosterView, defStyleAttr, 0);
        this.mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PosterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PosterView, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private void initView() {
        boolean isWheel = false;
        int posterHeight = 0;
        if (typedArray != null) {
            // Index 0 is read as the wheel flag and index 1 as a pixel height. Both indices follow
            // the attribute order of R.styleable.PosterView.
            isWheel = typedArray.getBoolean(0, false);
            posterHeight = typedArray.getDimensionPixelSize(1, 0);
            // The array is recycled right after reading and set to null so that it cannot be used
            // again.
            typedArray.recycle();
            typedArray = null;
        }
        View mRoot = LayoutInflater.from(mContext).inflate(R.layout.view_banner_layout, this, true);
        llViewPage = (LinearLayout) mRoot.findViewById(R.id.ll_viewpage);
        cycleViewPager = new CycleViewPager(mContext, llViewPage);
        cycleView = new InitCycleView(cycleViewPager, mContext);
        cycleView.setOnImageViewClick(new InitCycleView.OnImageCycleListener() {

            @Override
            public void onImageClick(Poster posterEntity, int position, View imageView) {
                // A click is forwarded to CommonUtil.adClick only while the pager reports isCycle,
                // so other taps are ignored.
                if (cycleViewPager.isCycle()) {
                    CommonUtil.adClick(posterEntity, mContext);
                }
            }
        });
        cycleView.setWheel(isWheel);
        // Zero means no height was given, so the inflated layout keeps its own height.
        if (posterHeight > 0) {
            setPosterPXHeight(posterHeight);
        }
        cycleView.setScalePageTransformer(true);
    }

    public void initialize(List<Poster> infos) {
        cycleView.initialize(infos);
    }

    /**
     * Wraps a single poster in a one-element list so it goes through the same initialize path as a
     * full list.
     */
    public void initialize(Poster poster) {
        List<Poster> list = new ArrayList<>();
        list.add(poster);
        cycleView.initialize(list);
    }

    public void setPosterHeight(int height) {
        // The height is given in dp and converted to pixels, so 100 becomes 300 px on a density of
        // 3.
        height = DensityUtil.dip2px(mContext, height);
        setPosterPXHeight(height);
    }

    public void setPosterPXHeight(int height) {
        if (llViewPage != null) {
            // New params replace any earlier ones on the pager container, with full width and the
            // given height in pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            lp.height = height;
            llViewPage.setLayoutParams(lp);
        }
    }

    public void setWheel(boolean isWheel) {
        cycleView.setWheel(isWheel);
    }

    public void setCycleVeiwPageMargin(int margin, int pagemargin) {
        cycleViewPager.setCycleVeiwPageMargin(margin, pagemargin);
    }
}
