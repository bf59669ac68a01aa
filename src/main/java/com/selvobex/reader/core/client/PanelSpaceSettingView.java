/*
 * Shows a bottom popup with three seek bars for line spacing, vertical margin and horizontal
 * margin, sending each change to the panel's inherited setters. Every bar stores an offset from
 * its LineSpaceDefine minimum, so its range is max minus min and its start is the current value
 * minus min. init builds the window, binds the bars and applies the typeface to the labels; show
 * places it at the bottom of parentView, above the navigation bar when one is shown.
 */
package com.selvobex.reader.core.client;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.finals.LineSpaceDefine;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.qz.reader.R;
import com.beltetec.reader.util.FontUtil;

public class PanelSpaceSettingView extends AbstractPanel {

    private PopupWindow settingWindow;
    private View settingView;
    private View parentView;

    public PanelSpaceSettingView(View parentView) {
        this.parentView = parentView;
        init();
    }

    public void init() {
        settingWindow = new PopupWindow(BootStrap.context);
        settingView = View.inflate(BootStrap.context, R.layout.popu_linespace, null);
        initPopupWindow(settingWindow, settingView, R.style.Animation_bottom);

        // The bars are kept only as locals; each is reached later through its own listener.
        SeekBar seek_bar_linespace = ((SeekBar) settingView.findViewById(R.id.seek_bar_linespace));
        seek_bar_linespace.setMax(LineSpaceDefine.MAX_rowSpace - LineSpaceDefine.MIN_rowSpace);
        // The starting position comes from LineSpaceDefine.current(), so the bar opens at the
        // active row spacing.
        seek_bar_linespace.setProgress(LineSpaceDefine.current().rowSpace - LineSpaceDefine.MIN_rowSpace);
        seek_bar_linespace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds the minimum back to turn the offset into a row spacing; the current margins
                // are passed unchanged, so only the spacing moves.
                int rowSpace = progress + LineSpaceDefine.MIN_rowSpace;
                setLineSpace(rowSpace, LineSpaceDefine.current().marginWidth, LineSpaceDefine.current().marginHeight);
            }
        });

        SeekBar seek_bar_marginHspace = ((SeekBar) settingView.findViewById(R.id.seek_bar_marginHspace));
        seek_bar_marginHspace.setMax(LineSpaceDefine.MAX_marginHeight - LineSpaceDefine.MIN_marginHeight);
        // Starts at the current vertical margin as an offset from MIN_marginHeight.
        seek_bar_marginHspace.setProgress(LineSpaceDefine.current().marginHeight - LineSpaceDefine.MIN_marginHeight);
        seek_bar_marginHspace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the offset back to a vertical margin.
                int marginHeight = progress + LineSpaceDefine.MIN_marginHeight;
                setMarginHeight(marginHeight);
            }
        });

        SeekBar seek_bar_marginWspace = ((SeekBar) settingView.findViewById(R.id.seek_bar_marginWspace));
        seek_bar_marginWspace.setMax(LineSpaceDefine.MAX_marginWidth - LineSpaceDefine.MIN_marginWidth);
        // Starts at the current horizontal margin as an offset from MIN_marginWidth.
        seek_bar_marginWspace.setProgress(LineSpaceDefine.current().marginWidth - LineSpaceDefine.MIN_marginWidth);
        seek_bar_marginWspace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the offset back to a horizontal margin.
                int marginWidth = progress + LineSpaceDefine.MIN_marginWidth;
                setMarginWidth(marginWidth);
            }
        });

        // Applies one typeface to the title and the three bar labels.
        FontUtil.setTypeface(1,
                (TextView) settingView.findViewById(R.id.tv_title),
                (TextView) settingView.findViewById(R.id.tv_linespace),
                (TextView) settingView.findViewById(R.id.tv_updownspace),
                (TextView) settingView.findViewById(R.id.tv_leftrightspace)
        );

    }

    /**
     * Sets up the window like the other settings panel: full screen width, content height,
     * focusable and outside-touchable, with a transparent background so outside taps dismiss it.
     */
    private void initPopupWindow(PopupWindow popu, View view, int animaStyle) {
        popu.setContentView(view);
        popu.setWidth(ScreenUtils.getScreenWidth());
        popu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popu.setFocusable(true);
        popu.setOutsideTouchable(true);

        popu.setAnimationStyle(animaStyle);

        ColorDrawable dw = new ColorDrawable(0x00000000);
        popu.setBackgroundDrawable(dw);
        popu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void show() {
        if (settingWindow != null) {
            // Lifts the panel by the navigation bar height when the bar is shown.
            if (ScreenUtils.isNavibarShow(BootStrap.context)) {
                settingWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.getNavibarHeight(BootStrap.context));
            } else {
                settingWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    public void hide() {
    }

}
