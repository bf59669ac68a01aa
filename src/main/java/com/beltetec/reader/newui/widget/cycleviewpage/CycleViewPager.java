package com.beltetec.reader.newui.widget.cycleviewpage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltetec.reader.domain.select.Poster;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster carousel placed into the given container: a ViewPager of poster images with a row of dots
 * for the current poster. In cycle mode the views hold a copy of the last poster in front and of
 * the first at the end (see InitCycleView); reaching a copy jumps to the poster it copies, so the
 * posters go round. With wheel on, the pager moves on by itself every setTime milliseconds.
 */
public class CycleViewPager {

    private Context context;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<Poster> infos;
    private ImageCycleViewListener listener;
    private boolean isCycle = false;
    private boolean isWheel = false;
    private boolean isDragging = false;
    private int time = 5000;
    private Handler handler = new Handler();

    private Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (isWheel && views.size() > 1 && !isDragging) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < views.size()) {
                    viewPager.setCurrentItem(next, true);
                } else {
                    // At the end (the jump from the copy did not happen): back to the first poster.
                    viewPager.setCurrentItem(isCycle && views.size() > 2 ? 1 : 0, false);
                }
            }
            handler.postDelayed(this, time);
        }
    };

    public interface ImageCycleViewListener {
        void onImageClick(Poster info, int position, View imageView);
    }

    public CycleViewPager(Context context, LinearLayout container) {
        this.context = context;
        FrameLayout frame = new FrameLayout(context);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        frame.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        int padding = dp(8);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        frame.addView(indicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        // The wheel runs only while the pager is on screen.
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.removeCallbacks(wheelRunnable);
                handler.postDelayed(wheelRunnable, time);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(wheelRunnable);
            }
        });
        container.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectIndicator(posterIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
                // Once a copy has settled, jump without animation to the poster it copies.
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && views.size() > 2) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(views.size() - 2, false);
                    } else if (current == views.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public void setWheel(boolean wheel) {
        isWheel = wheel;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * @param marginLeft space left and right of the current page, where the neighbours show
     * @param pageMargin space between pages; negative values let them overlap
     */
    public void setCycleVeiwPageMargin(int marginLeft, int pageMargin) {
        viewPager.setPadding(marginLeft, 0, marginLeft, 0);
        viewPager.setPageMargin(pageMargin);
    }

    /**
     * On: the pages beside the current one are drawn smaller (ScalePageTransformer).
     */
    public void setScalePageTransformer(boolean scale) {
        viewPager.setPageTransformer(true, scale ? new ScalePageTransformer() : null);
    }

    public void setIndicatorCenter() {
        ((FrameLayout.LayoutParams) indicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.requestLayout();
    }

    /**
     * @param views    one image per page, including the two copies in cycle mode
     * @param list     the posters, or null when only a local image is shown
     * @param listener told which poster was tapped
     */
    public void setData(List<ImageView> views, List<Poster> list, ImageCycleViewListener listener) {
        this.views = new ArrayList<ImageView>(views);
        this.infos = list;
        this.listener = listener;
        for (int i = 0; i < this.views.size(); i++) {
            final int position = i;
            this.views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = posterIndex(position);
                    if (CycleViewPager.this.listener != null) {
                        CycleViewPager.this.listener.onImageClick(infos != null && index < infos.size()
                                ? infos.get(index) : null, index, v);
                    }
                }
            });
        }

        indicatorLayout.removeAllViews();
        int count = infos != null ? infos.size() : this.views.size();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                indicatorLayout.addView(dot, lp);
            }
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CycleViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = CycleViewPager.this.views.get(position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int first = isCycle && this.views.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(first, false);
        selectIndicator(posterIndex(first));
    }

    /**
     * The poster shown on a page: in cycle mode page 0 copies the last poster and the last page the
     * first.
     */
    private int posterIndex(int position) {
        if (!isCycle || views.size() <= 2) {
            return position;
        }
        int count = views.size() - 2;
        return ((position - 1) % count + count) % count;
    }

    private void selectIndicator(int index) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
