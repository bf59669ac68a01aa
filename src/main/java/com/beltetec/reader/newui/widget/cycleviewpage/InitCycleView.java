/*
 * Builds the image pages for a CycleViewPager from a list of posters and applies a fixed setup:
 * auto-advance on, a 5000 interval passed to setTime, a centred indicator and no scale
 * transformer. With more than one poster it adds a copy of the last poster in front and a copy of
 * the first at the end, and turns cycling on; otherwise cycling is off. Clicks reach the pager's
 * listener field, which forwards to whatever listener setOnImageViewClick last set, so that can be
 * called before or after initialize. setDefaultView shows one image from a resource.
 */
package com.beltetec.reader.newui.widget.cycleviewpage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.beltetec.reader.domain.select.Poster;

import java.util.ArrayList;
import java.util.List;

/**
 * @Descripiton :初始化广告栏操作
 */
public class InitCycleView {

    private CycleViewPager cycleViewPager;
    /**
     * Reused across calls and cleared at the start of both initialize and setDefaultView.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private Context mContext;
    private InitCycleView.OnImageCycleListener listener;

    public InitCycleView(CycleViewPager cycleViewPager, Context context) {
        this.cycleViewPager = cycleViewPager;
        mContext = context;
    }

    /**
     * For posters A, B and C the pages become C, A, B, C, A, which are five views. A single poster
     * gives one view with cycling off. A null list only clears the views and leaves the pager as
     * it was.
     */
    public void initialize(List<Poster> adinfos) {
        views.clear();

        if (null != adinfos) {
            if (adinfos.size() > 1) {

                // 将最后一个ImageView添加进来
                views.add(ViewFactory.getImageView(mContext, adinfos.get(adinfos.size() - 1).getPoster_url()));
                for (int i = 0; i < adinfos.size(); i++) {
                    views.add(ViewFactory.getImageView(mContext, adinfos.get(i).getPoster_url()));
                }
                // 将第一个ImageView添加进来
                views.add(ViewFactory.getImageView(mContext, adinfos.get(0).getPoster_url()));
                cycleViewPager.setCycle(true);
            } else {
                for (int i = 0; i < adinfos.size(); i++) {
                    views.add(ViewFactory.getImageView(mContext, adinfos.get(i).getPoster_url()));
                }
                cycleViewPager.setCycle(false);
            }

            cycleViewPager.setData(views, adinfos, mAdCycleViewListener);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(5000);
            cycleViewPager.setIndicatorCenter();
            cycleViewPager.setScalePageTransformer(false);
        }
    }

    public void setDefaultView(int resId) {
        views.clear();

        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(mContext, resId));

        // No poster list is passed because the default image belongs to no poster.
        cycleViewPager.setData(views, null, mAdCycleViewListener);
        cycleViewPager.setWheel(true);
        cycleViewPager.setTime(5000);
        cycleViewPager.setIndicatorCenter();
        cycleViewPager.setScalePageTransformer(false);
    }

    public void setOnImageViewClick(InitCycleView.OnImageCycleListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up listener at click time, so a listener set later is still used, and a null one makes
     * clicks do nothing.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(Poster info, int position, View imageView) {
            if (listener != null) {
                listener.onImageClick(info, position, imageView);
            }
        }
    };

    public void setWheel(boolean isWheel) {
        cycleViewPager.setWheel(isWheel);
    }

    public void setCycleVeiwPageMargin(int marginLeft, int pagemargin) {
        cycleViewPager.setCycleVeiwPageMargin(marginLeft, pagemargin);
    }

    /**
     * The 20 and -20 margins are applied whichever flag is passed.
     */
    public void setScalePageTransformer(boolean scalePageTransformer) {
        cycleViewPager.setScalePageTransformer(scalePageTransformer);
        cycleViewPager.setCycleVeiwPageMargin(20, -20);
    }

    /**
     * 轮播图片监听
     */
    public interface OnImageCycleListener {
        public void onImageClick(Poster info, int position, View imageView);
    }
}
