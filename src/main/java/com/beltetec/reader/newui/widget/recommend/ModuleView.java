/*
 * Builds a titled section as a vertical LinearLayout made entirely in code. It stacks a title, a
 * padded FrameLayout for caller content, a thin divider, a centered "查看更多" label and a thicker
 * gray bottom strip. Every constructor funnels into initView, so the children exist before any
 * setter runs. Callers put one view in the content frame, switch the title, the more row and the
 * bottom strip on or off, and receive taps on the more label through MoreClickListener.
 */
package com.beltetec.reader.newui.widget.recommend;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.newui.widget.TextView.TextViewFont1;
import com.beltetec.reader.newui.widget.TextView.TextViewFont2;

public class ModuleView extends LinearLayout {


    private TextView tvTitle, tvMore;
    private FrameLayout flContent;
    /**
     * lineView is the dip2px(7) gray strip at the very bottom; moreLineView is the dip2px(1)
     * divider that is shown and hidden together with the more label.
     */
    private View lineView, moreLineView;
    private Context mContext;
    /**
     * Stays null until setOnMoreClickListener is called.
     */
    private MoreClickListener listener;

    public ModuleView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * The four-argument LinearLayout constructor exists only from Lollipop, so this overload can
     * be used only on API 21 and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ModuleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        tvTitle = getTitleTextView();
        tvMore = getMoreTextView();
        moreLineView = getSpliteLineView();
        flContent = getContentView();
        lineView = getLineView();

        // The addView order is the on-screen order from top to bottom: title, content, divider,
        // more label, bottom strip.
        this.addView(tvTitle);
        this.addView(flContent);
        this.addView(moreLineView);
        this.addView(tvMore);
        this.addView(lineView);
        //点击事件
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so setting or replacing it after construction
                // takes effect on the next tap, and taps before any listener is set do nothing.
                if (listener != null) {
                    listener.onMoreClick(tvMore);
                }
            }
        });
    }

    public void setContentView(View view) {
        // Clearing first keeps the frame to a single child, so a second call replaces the earlier
        // view instead of stacking on top of it.
        flContent.removeAllViews();
        flContent.addView(view);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMoreVisiable(boolean bool) {
        // The divider above the label is toggled with it, so hiding the more row also removes the
        // divider and its 22 bottom margin.
        tvMore.setVisibility(bool ? VISIBLE:GONE);
        moreLineView.setVisibility(bool ? VISIBLE:GONE);
    }

    public void setLineVisiable(boolean bool) {
        lineView.setVisibility(bool ? VISIBLE:GONE);
    }

    public void setTitleVisiable(boolean bool){
        tvTitle.setVisibility(bool?VISIBLE:GONE);
    }

    public void setOnMoreClickListener(MoreClickListener listener) {
        this.listener = listener;
    }

    public FrameLayout getFlContent() {
        return flContent;
    }

    public void setContentViewPadding(int left ,int top ,int right ,int bottom){
        flContent.setPadding(left,top,right,bottom);
    }

    public void setContentViewPadding(int left ,int right){
        // This overload resets the top padding to 0 and the bottom padding to dip2px(12), the same
        // values getContentView sets, so in effect only the side padding changes.
        flContent.setPadding(left,0,right, DensityUtil.dip2px(mContext,12));
    }

    //标题
    private TextView getTitleTextView() {
        LayoutParams lp = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextViewFont1 textView = new TextViewFont1(mContext);
        textView.setLayoutParams(lp);
        int padding = DensityUtil.dip2px(mContext, 16);
        // The bottom padding is 18 while the other sides are 16, which leaves a little more space
        // between the title and the content.
        textView.setPadding(padding, padding,
                padding, DensityUtil.dip2px(mContext, 18));
        textView.setTextColor(Constants.COLOR_TEXT_BLACK);
        textView.setTextSize(16);
        return textView;
    }

    //更多
    private TextView getMoreTextView() {
        LayoutParams lp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextViewFont2 textView = new TextViewFont2(mContext);
        textView.setLayoutParams(lp);
        // Only bottom padding is set; with the divider's 22 bottom margin above it, the label has
        // 22 of space on each side before the bottom strip.
        textView.setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 22));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Constants.COLOR_MAIN_FRAME);
        textView.setTextSize(12.5f);
        textView.setText("查看更多");
        return textView;
    }

    //内容区域
    private FrameLayout getContentView() {
        LayoutParams pl = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout frameLayout = new FrameLayout(mContext);
        int padding = DensityUtil.dip2px(mContext, 16);
        frameLayout.setPadding(padding, 0, padding, DensityUtil.dip2px(mContext, 12));
        frameLayout.setLayoutParams(pl);
        return frameLayout;
    }

    private View getLineView() {
        View view = new View(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The WRAP_CONTENT height from the constructor is overridden with a fixed dip2px(7),
        // because an empty View has nothing to wrap.
        lp.height = DensityUtil.dip2px(mContext, 7);
        view.setLayoutParams(lp);
        view.setBackgroundColor(Constants.COLOR_BG_GRAY_LIGHTER);
        return view;
    }

    private View getSpliteLineView() {
        View view = new View(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A fixed height of dip2px(1) replaces WRAP_CONTENT.
        lp.height = DensityUtil.dip2px(mContext, 1);
        lp.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 22));
        view.setLayoutParams(lp);
        view.setBackgroundColor(Constants.COLOR_LINE);
        return view;
    }

    /**
     * The handler receives the more TextView itself, so it can change that label's text or state
     * directly.
     */
    public interface MoreClickListener {
        void onMoreClick(TextView more);
    }
}
