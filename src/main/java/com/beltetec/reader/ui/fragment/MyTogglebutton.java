/*
 * Draws a two-option switch from two bitmaps: a knob that slides left or right over a background,
 * with the two labels centred in each half. currState is the single source of truth. flushState
 * derives the knob offset from it and triggers a redraw, and onDraw colours the labels from that
 * offset. Taps flip the state and notify the registered listener, while setState changes it
 * without notifying.
 */
package com.beltetec.reader.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.util.FontUtil;

public class MyTogglebutton extends View implements View.OnClickListener {
    private Context context;
    private Bitmap backgroundBitmap;
    private Bitmap slideBtn;
    private float slideBtn_left;
    private TextPaint boyPaint,girlPaint;
    private Paint paint;
    private boolean currState=false;

    public MyTogglebutton(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MyTogglebutton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MyTogglebutton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyTogglebutton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initView();
    }

    private void initView() {
        // The view's size comes entirely from this background, so it must decode before the first
        // measure.
        backgroundBitmap= BitmapFactory.decodeResource(getResources(),R.drawable.bg_switche_gender);
        slideBtn=BitmapFactory.decodeResource(getResources(),R.drawable.bg_icon_switch_img);
        paint=new Paint();
        paint.setAntiAlias(true);
        boyPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        boyPaint.setTextSize(DensityUtil.spToPx(context,14));
        boyPaint.setTypeface(FontUtil.getmTypeface1());
        girlPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        girlPaint.setTextSize(DensityUtil.spToPx(context,14));
        girlPaint.setTypeface(FontUtil.getmTypeface1());
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; the view is always exactly the background bitmap's size.
        setMeasuredDimension(backgroundBitmap.getWidth(),backgroundBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(backgroundBitmap,0,0,paint);
        canvas.drawBitmap(slideBtn,slideBtn_left,0,paint);
        Rect rect=new Rect();
        boyPaint.getTextBounds("男生",0,2,rect);
        Paint.FontMetrics fm=boyPaint.getFontMetrics();
        float top=fm.top;
        float bottom=fm.bottom;
        // A zero offset means the knob is on the left (currState false): the left label is white
        // and the right one gray, and the reverse otherwise.
        if(slideBtn_left==0){
            girlPaint.setColor(Constants.COLOR_TEXT_GRAY);
            boyPaint.setColor(Constants.COLOR_WHITE);
        }else{
            girlPaint.setColor(Constants.COLOR_WHITE);
            boyPaint.setColor(Constants.COLOR_TEXT_GRAY);
        }
        // Centres the left label in the left half using its measured width, and reuses the same
        // offset in the right half: with a 200 px background and 40 px text, boyX is 30 and girlX
        // is 130.
        int boyX= ( (backgroundBitmap.getWidth()/2)-rect.width())/2;
        int girlX=boyX+backgroundBitmap.getWidth()/2;
        // FontMetrics top is negative, so subtracting the mean of top and bottom centres the
        // font's full height: height 60, top -20 and bottom 5 give 30 + 10 - 2.5, truncated to 37.
        int y=(int)(backgroundBitmap.getHeight()/2 - top/2 - bottom/2);
        canvas.drawText("男生",boyX,y,boyPaint);
        canvas.drawText("女生",girlX,y,girlPaint);
    }

    private MyTogglebutton.SwitchStateChangeListener listener;
    @Override
    public void onClick(View v) {
        // The listener receives the inverse of the new currState, and it has to be set before the
        // first tap.
        currState = !currState;
        if (currState) {
            listener.onChange(false);// 回调方法
        } else {
            // 回调方法
            listener.onChange(true);
        }
        flushState();
    }

    // 刷新当前控件用户看到的位置
    private void flushState() {
        if (currState) {
            // In the true state the knob's right edge meets the background's: a 200 px background
            // and an 80 px knob give an offset of 120.
            slideBtn_left = backgroundBitmap.getWidth() - slideBtn.getWidth();
        } else {
            slideBtn_left = 0;
        }
        invalidate();// 重画
    }

    public void setState(boolean bool){
        // Moves the knob without calling the listener, unlike a tap.
        currState=bool;
        flushState();
    }

    public interface SwitchStateChangeListener {
        void onChange(boolean state);
    }

    public void setOnSwitchStateChangeListener(SwitchStateChangeListener listener){
        this.listener=listener;
    }
}
