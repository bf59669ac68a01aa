/*
 * A LinearLayout of tag chips built in code. Each setData overload clears the layout and adds one
 * TextViewFont2 chip per non-empty tag through getTextView, with a 10dp left margin on each chip
 * after the first. A null argument returns before removeAllViews, so the previous chips stay.
 */
package com.beltetec.reader.newui.widget.book;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.BookTag;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.newui.widget.TextView.TextViewFont2;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BookTagView extends LinearLayout {
    private Context mContext = null;
    private View view;
    private LinearLayout llTag;



    public BookTagView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BookTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BookTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BookTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView(){
    }

    public void setData(List<String> tags){
        if(tags==null)
            return;
        removeAllViews();
        // The margin depends on the index, not on what was added. Index 0 gets no margin and every
        // later chip gets 10dp, so with ["", "a"] the first visible chip "a" still gets a 10dp
        // margin.
        for(int i=0;i<tags.size();i++){
            if(!StringUtils.isNullOrEmpty(tags.get(i))) {
                if(i==0) {
                    addView(getTextView(tags.get(i), 0));
                }else {
                    addView(getTextView(tags.get(i), DensityUtil.dip2px(mContext, 10)));
                }
            }
        }
    }

    public void setData(ArrayList<BookTag> tags){
        if(tags==null)
            return;
        removeAllViews();
        // margin becomes 10dp only after a chip is added, so the first chip actually added always
        // gets 0. For names ["", "a", "b"], "a" gets 0 and "b" gets 10dp.
        int margin = 0;
        for(int i=0;i<tags.size();i++){
            if(!StringUtils.isNullOrEmpty(tags.get(i).getName())) {
                if(i==0) {
                    addView(getTextView(tags.get(i).getName(), 0));
                    margin = DensityUtil.dip2px(mContext, 10);
                }else {
                    addView(getTextView(tags.get(i).getName(), margin));
                    margin = DensityUtil.dip2px(mContext, 10);
                }
            }
        }
    }

    public void setData(String tags){
        if(tags==null)
            return;
        removeAllViews();
        // An empty string still clears the layout and adds no chip, while null leaves it
        // untouched.
        if(!StringUtils.isNullOrEmpty(tags)) {
            addView(getTextView(tags, 0));
        }
    }


    /**
     * Builds a new chip on each call: wrap-content size, a left margin only, 3dp padding on every
     * side, the tag color, the btn_shape_18 background, and text size 11 in sp, the unit
     * setTextSize(float) uses.
     */
    private TextView getTextView(String text, int leftMargin){
        LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextViewFont2 textView = new TextViewFont2(mContext);
        tvParams.setMargins(leftMargin,0,0,0);
        textView.setLayoutParams(tvParams);
        textView.setText(text);
        textView.setTextColor(Constants.COLOR_TAG);
        int padding = DensityUtil.dip2px(mContext, 3);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundResource(R.drawable.btn_shape_18);
        textView.setTextSize(11);
        return textView;
    }

}
