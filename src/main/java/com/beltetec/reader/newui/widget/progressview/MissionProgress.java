/*
 * Draws a list of point thresholds as evenly spaced labels and places a progress bar so it lines
 * up with them. setViews must be called after construction, because initView only inflates the
 * layout. Each gap between two neighbouring labels is worth 100 units of the bar's max, and the
 * progress is the index of the gap holding curPoint times 100, plus the fraction of that gap
 * already covered. Calling setViews again clears the old labels before the new ones are added.
 */
package com.beltetec.reader.newui.widget.progressview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.MyLevelInfo;
import com.beltetec.reader.newui.widget.TextView.TextViewFont1;

import java.util.List;

/**
 * 多任务进度条
 */

public class MissionProgress extends LinearLayout {
    private Context mContext = null;
    private View view;
    private LinearLayout llScale;
    private ProgressBar progressBar;

    public MissionProgress(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MissionProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MissionProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MissionProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.progress_mission, this, true);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_scale);
        // Only these two views are used by setViews; they must exist in progress_mission or
        // setViews fails.
        llScale = (LinearLayout) view.findViewById(R.id.ll_scale);
    }

    public void setViews(List<MyLevelInfo.Sequence> list, int curPoint) {
        // A null or empty list returns early, leaving the earlier labels and bar progress as they
        // were.
        if (list == null || list.size() <= 0) {
            return;
        }
        // Clearing first lets setViews be called again with new data without labels piling up.
        llScale.removeAllViews();
        // One segment per pair of neighbouring entries, 100 units each; for 4 entries the max is
        // 300, and a single entry gives a max of 0.
        int total = (list.size() - 1) * 100;
        // -1 marks that curPoint lies in no segment.
        int scale = -1;
        progressBar.setMax(total);
        for (int i = 0; i < list.size(); i++) {
            llScale.addView(getTextView(list.get(i).getTo() + "", Constants.COLOR_TEXT_GRAY));
            // Segment i covers curPoint in (to[i], to[i+1]]: a value equal to the lower threshold
            // does not match, and a value equal to the upper one does. If several segments match,
            // the last one wins.
            if (i < list.size() - 1 && curPoint <= list.get(i + 1).getTo() && curPoint > list.get(i).getTo()) {
                scale = i;
            }

            if (i < list.size() - 1) {
                llScale.addView(getFullView());
            }
        }

        if (scale > -1) {
            //计算进度条的位置，等级从0开始
            double progress = scale * 100 + (100.0 * (curPoint - list.get(scale).getTo()) / list.get(scale + 1).getNeed());
            // The cast truncates toward zero, so 150.9 becomes 150.
            progressBar.setProgress((int) progress);
        } else {
            // A curPoint at or below the first threshold, or above the last one, leaves the bar
            // empty.
            progressBar.setProgress(0);
        }
    }

    /**
     * 中间项
     *
     * @param img
     * @return
     */
    private LinearLayout getItem(String text, int color, int img) {
        LinearLayout llLabel = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llLabel.setLayoutParams(lp);
        llLabel.setOrientation(LinearLayout.VERTICAL);
        llLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        llLabel.addView(getImageView(img));
        llLabel.addView(getTextView(text, color));
        return llLabel;
    }

    /**
     * 下方文字
     *
     * @param color
     * @return
     */
    private TextView getTextView(String text, int color) {
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextViewFont1(mContext);
        textView.setLayoutParams(tvParams);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(13);
        return textView;
    }

    /**
     * 中间图片
     *
     * @param img
     * @return
     */
    private ImageView getImageView(int img) {
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);
        imageView.setImageResource(img);
        return imageView;
    }


    /**
     * 返回一个滑动条项
     *
     * @return
     */
    private View getFullView() {
        View view = new View(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 1, 1);
        view.setLayoutParams(lp);

        return view;
    }
}
