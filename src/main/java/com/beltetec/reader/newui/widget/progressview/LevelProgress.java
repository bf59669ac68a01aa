/*
 * Inflates the progress_level layout into this view and fills its circle row with five fixed level
 * markers, labelled Lv1 to Lv5. Each marker is a vertical column with an icon above a 13sp label.
 * Zero-width spacers of weight 1 sit between the markers, so the markers spread evenly across the
 * row. The first two markers use the lit icon and the rest use the normal one. Every constructor
 * stores the context and calls initView, so the row is built once, at construction.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.widget.TextView.TextViewFont1;

/**
 * 用户等级进度条界面
 */

public class LevelProgress extends LinearLayout {
    private Context mContext = null;
    private View    view;
    private LinearLayout llPbCircle;
    private RelativeLayout rlPb;
    private ProgressBar progressBar;

    public LevelProgress(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LevelProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LevelProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LevelProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's views become children of this view and the
        // returned view is this view itself; the findViewById calls therefore search the freshly
        // inflated children.
        view = LayoutInflater.from(mContext).inflate(R.layout.progress_level, this, true);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_scale);
        llPbCircle = (LinearLayout) view.findViewById(R.id.ll_pb_circle);
        rlPb = (RelativeLayout) view.findViewById(R.id.rl_pb);
        // setView needs llPbCircle to be found first, so this call must stay after the lookups.
        setView();

    }

    private void setView() {
        // i runs from 0 to 4, giving labels Lv1 to Lv5; the i < 4 check adds a spacer after every
        // marker but the last, so the row holds 9 children: marker, spacer, marker, and so on.
        for (int i = 0; i < 5; i++) {
            // The lit icon is fixed to the first two markers (Lv1 and Lv2); it does not depend on
            // any data.
            if (i < 2) {
                llPbCircle.addView(getItem("Lv" + (i + 1), Constants.COLOR_WHITE, R.drawable.icon_pb_circle_light));
            } else {
                llPbCircle.addView(getItem("Lv" + (i + 1), Constants.COLOR_WHITE, R.drawable.icon_pb_circle_normal));
            }
            if (i < 4) {
                llPbCircle.addView(getFullView());
            }
        }
    }

    /**
     * 中间项
     *
     * @param img
     * @return
     */
    private LinearLayout getItem(String text, int color, int img) {
        // Builds one marker: a vertically stacked, horizontally centred column with the icon on
        // top and the text below it, both sized to their content.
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
        // The single-argument setTextSize takes scaled pixels, so the label follows the user's
        // font-size setting.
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
        // Width 0 and weight 1 make every spacer take an equal share of the row's leftover width;
        // the height is 1 pixel.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 1, 1);
        view.setLayoutParams(lp);

        return view;
    }
}
