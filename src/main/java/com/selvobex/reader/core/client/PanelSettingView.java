/*
 * Builds a bottom popup panel of reading settings and wires each control to the panel's inherited
 * setters. init inflates the layout into a PopupWindow, then binds the brightness and font-size
 * seek bars with their minus and plus buttons, the five background tiles and the four line-spacing
 * icons. Styling reads night mode, theme and line-spacing type from Setting and LineSpaceDefine
 * when each styling method runs, so the icons reflect those values at that moment. show places the
 * window at the bottom of parentView, lifted above the navigation bar when one is shown.
 */
package com.selvobex.reader.core.client;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.finals.LineSpaceDefine;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.qz.reader.R;

public class PanelSettingView extends AbstractPanel {

    private PopupWindow settingWindow;
    private View settingView;
    /**
     * Anchor view passed to showAtLocation; the window is never shown without it.
     */
    private View parentView;

    private View view_line;
    private ImageView linespace_standar1;
    private ImageView linespace_standar2;
    private ImageView linespace_standar3;
    private ImageView iv_setting_space;
    /**
     * Background tiles; each must hold at least two children, because child 1 is used as the
     * selection marker.
     */
    RelativeLayout t1, t2, t3, t4, t5;
    SeekBar seek_bar_brightness;
    private ImageView imageview_brightness_minus;
    private ImageView imageview_brightness_plus;
    private ImageView imageview_font_minus;
    private ImageView imageview_font_plus;
    SeekBar seek_bar_font_size;

    public PanelSettingView(View parentView) {
        this.parentView = parentView;
        init();
    }

    public void init() {
        settingWindow = new PopupWindow(BootStrap.context);
        settingView = View.inflate(BootStrap.context, R.layout.popu_setting, null);
        initPopupWindow(settingWindow, settingView, R.style.Animation_bottom);

        seek_bar_brightness = ((SeekBar) settingView.findViewById(R.id.seek_bar_brightness));
        // The brightness bar runs from 0 to 100 and starts from the level getCurrentBrightness
        // reports.
        seek_bar_brightness.setMax(100);
        seek_bar_brightness.setProgress(getCurrentBrightness());
        seek_bar_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar paramSeekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar paramSeekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar paramSeekBar, int value, boolean paramBoolean) {
                // Runs for drags and also for programmatic setProgress calls that change the
                // value; the cast requires BootStrap.context to be an Activity or it throws
                // ClassCastException.
                setBrightness(value, (Activity) BootStrap.context);
            }
        });

        imageview_brightness_minus = (ImageView) settingView.findViewById(R.id.imageview_brightness_minus);
        imageview_brightness_plus = (ImageView) settingView.findViewById(R.id.imageview_brightness_plus);
        imageview_brightness_minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // Steps by 2 from the current brightness rather than the bar's position; the guard
                // keeps the result at least 1, e.g. 3 becomes 1 while 2 is left unchanged.
                int progress = getCurrentBrightness();
                if (progress > 2) {
                    seek_bar_brightness.setProgress(progress -= 2);
                    setBrightness(progress, (Activity) BootStrap.context);
                }
            }
        });

        imageview_brightness_plus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                int progress = getCurrentBrightness();
                // The guard lets 98 step to 100 but stops 99 from passing the bar's maximum.
                if (progress < 99) {
                    seek_bar_brightness.setProgress(progress += 2);
                    setBrightness(progress, (Activity) BootStrap.context);
                }
            }
        });

        seek_bar_font_size = (SeekBar) settingView.findViewById(R.id.seek_bar_font_size);
        imageview_font_minus = (ImageView) settingView.findViewById(R.id.imageview_font_minus);
        imageview_font_plus = (ImageView) settingView.findViewById(R.id.imageview_font_plus);
        // The bar holds an offset from FONT_SIZE_MIN, so progress 0 is the minimum size and the
        // maximum progress is FONT_SIZE_MAX; the int casts truncate any fraction.
        seek_bar_font_size.setMax((int) (Setting.FONT_SIZE_MAX - Setting.FONT_SIZE_MIN));
        seek_bar_font_size.setProgress((int) (Setting.INSTANCE.getContentFontSize() - Setting.FONT_SIZE_MIN));
        seek_bar_font_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds the minimum back to turn the bar offset into a font size.
                int fontSize = (int) (progress + Setting.FONT_SIZE_MIN);
                setFontSize(fontSize);
            }
        });

        imageview_font_minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int progress = seek_bar_font_size.getProgress();
                progress = (int) (progress - Setting.FONT_SIZE_STEP);
                // Clamps at 0 so a step below the bottom gives FONT_SIZE_MIN instead of a smaller
                // size.
                if (progress < 0) {
                    progress = 0;
                }
                // setProgress notifies the listener above when the value changes, and the size is
                // then applied directly as well.
                seek_bar_font_size.setProgress(progress);
                setFontSize((int) (progress + Setting.FONT_SIZE_MIN));
            }
        });

        imageview_font_plus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int progress = seek_bar_font_size.getProgress();
                progress = (int) (progress + Setting.FONT_SIZE_STEP);
                // Clamps at the bar's maximum so the size never exceeds FONT_SIZE_MAX.
                if (progress > (int) (Setting.FONT_SIZE_MAX - Setting.FONT_SIZE_MIN)) {
                    progress = (int) (Setting.FONT_SIZE_MAX - Setting.FONT_SIZE_MIN);
                }
                seek_bar_font_size.setProgress(progress);
                setFontSize((int) (progress + Setting.FONT_SIZE_MIN));
            }
        });

        linespace_standar1 = (ImageView) settingView.findViewById(R.id.linespace_standar1);
        linespace_standar2 = (ImageView) settingView.findViewById(R.id.linespace_standar2);
        linespace_standar3 = (ImageView) settingView.findViewById(R.id.linespace_standar3);
        iv_setting_space = (ImageView) settingView.findViewById(R.id.iv_setting_space);

        view_line = settingView.findViewById(R.id.view_line);

        // Must follow the lookups above, since initBgTheme restyles the brightness and font
        // buttons and view_line, and initLineSpace sets the line-spacing icons.
        initBgTheme();
        initBg();
        initLineSpace();
    }

    /**
     * Marks the tile for the saved theme; themes 1 and 2 map to t3 and t2, matching the BgClick
     * wiring in initBg, and values outside 0 to 4 leave every marker as it was.
     */
    private void bgSelectItemStyle() {
        if (Setting.INSTANCE.isNightModel()) {
            // In night mode the panel is restyled first so its background and icons match before
            // the marker moves.
            initBgTheme();
        }
        int theme = Setting.INSTANCE.getTheme();
        switch (theme) {
            case 0:
                setReadBgItemVisibility(t1);
                break;
            case 1:
                setReadBgItemVisibility(t3);
                break;
            case 2:
                setReadBgItemVisibility(t2);
                break;
            case 3:
                setReadBgItemVisibility(t4);
                break;
            case 4:
                setReadBgItemVisibility(t5);
                break;
        }
    }

    /**
     * Click handler for one background tile, holding the theme number that tile stands for.
     */
    private class BgClick implements View.OnClickListener {
        int theme;

        public BgClick(int theme_) {
            theme = theme_;
        }

        @Override
        public void onClick(View v) {
            // Stores the new theme through setSkin first, so bgSelectItemStyle and initBgTheme
            // read the updated value from Setting.
            setSkin(theme);
            bgSelectItemStyle();
            initBgTheme();

            // After restyling, the shared PanelManager instance is told to clear.
            PanelManager.getInstance().clear();
        }

    }

    /**
     * Looks up the tiles and gives each its theme number; the numbers are not in tile order, since
     * t2 carries theme 2 and t3 carries theme 1.
     */
    private void initBg() {
        t1 = (RelativeLayout) settingView.findViewById(R.id.rl_t1);
        t2 = (RelativeLayout) settingView.findViewById(R.id.rl_t2);
        t3 = (RelativeLayout) settingView.findViewById(R.id.rl_t3);
        t4 = (RelativeLayout) settingView.findViewById(R.id.rl_t4);
        t5 = (RelativeLayout) settingView.findViewById(R.id.rl_t5);

        t1.setOnClickListener(new BgClick(0));
        t2.setOnClickListener(new BgClick(2));
        t3.setOnClickListener(new BgClick(1));
        t4.setOnClickListener(new BgClick(3));
        t5.setOnClickListener(new BgClick(4));

        // Marks the saved theme once the tiles exist, since bgSelectItemStyle dereferences all
        // five.
        bgSelectItemStyle();
    }

    private void initLineSpace() {
        lineSpaceStyle();
    }

    /**
     * 行间距
     */
    private void lineSpaceStyle() {
        // Types 1 to 4 select one of the four icons; any other type leaves the icons with whatever
        // image they already had.
        int currentType = LineSpaceDefine.INSTANCE.getCurrentType();
        switch (currentType) {
            case 1:
                setLineSpace(linespace_standar1, R.drawable.icon_read_ls_1_selected);
                break;
            case 2:
                setLineSpace(linespace_standar2, R.drawable.icon_read_ls_2_selected);
                break;
            case 3:
                setLineSpace(linespace_standar3, R.drawable.icon_read_ls_3_selected);
                break;
            case 4:
                setLineSpace(iv_setting_space, R.drawable.icon_read_ls_4_selected);
                break;
        }
    }

    /**
     * 背景主题
     */
    private void setReadBgItemVisibility(RelativeLayout rl) {
        // Hides the marker on every tile first so that only the chosen tile shows one afterwards.
        t1.getChildAt(1).setVisibility(View.GONE);
        t2.getChildAt(1).setVisibility(View.GONE);
        t3.getChildAt(1).setVisibility(View.GONE);
        t4.getChildAt(1).setVisibility(View.GONE);
        t5.getChildAt(1).setVisibility(View.GONE);

        rl.getChildAt(1).setVisibility(View.VISIBLE);
    }

    private void initBgTheme() {
        int normalTextColor = Color.parseColor("#333333");
        // Night mode switches the panel background, divider colour and the four brightness and
        // font button images to their night drawables; otherwise the day set is applied.
        if (Setting.INSTANCE.isNightModel()) {
            settingView.setBackgroundResource(R.drawable.shoucang_bofang_bg_night);
            view_line.setBackgroundResource(R.color.book_black);

            imageview_brightness_minus.setImageResource(R.drawable.icon_read_s_right_l_night);
            imageview_brightness_plus.setImageResource(R.drawable.icon_read_s_right_h_night);
            imageview_font_minus.setImageResource(R.drawable.icon_read_s_font_l_night);
            imageview_font_plus.setImageResource(R.drawable.icon_read_s_font_h_night);


            normalTextColor = Color.parseColor("#f7f7f7");

        } else {
            settingView.setBackgroundResource(R.drawable.shoucang_bofang_bg);
            view_line.setBackgroundResource(R.color.line_color);

            imageview_brightness_minus.setImageResource(R.drawable.icon_read_s_right_l);
            imageview_brightness_plus.setImageResource(R.drawable.icon_read_s_right_h);
            imageview_font_minus.setImageResource(R.drawable.icon_read_s_font_l);
            imageview_font_plus.setImageResource(R.drawable.icon_read_s_font_h);
        }
    }

    /**
     * Resets all four line-spacing icons to their unselected day or night image, then puts the
     * selected image on img; the selected drawable is used in both modes.
     */
    private void setLineSpace(ImageView img, int resId) {
        boolean isNight = Setting.INSTANCE.isNightModel();
        linespace_standar1.setImageResource(isNight ? R.drawable.icon_read_ls_1_night : R.drawable.icon_read_ls_1);
        linespace_standar2.setImageResource(isNight ? R.drawable.icon_read_ls_2_night : R.drawable.icon_read_ls_2);
        linespace_standar3.setImageResource(isNight ? R.drawable.icon_read_ls_3_night : R.drawable.icon_read_ls_3);
        iv_setting_space.setImageResource(isNight ? R.drawable.icon_read_ls_4_night : R.drawable.icon_read_ls_4);
        img.setImageResource(resId);
    }

    /**
     * Sizes the window to the full screen width and its content height, and sets the animation
     * style passed in.
     */
    private void initPopupWindow(PopupWindow popu, View view, int animaStyle) {
        popu.setContentView(view);
        popu.setWidth(ScreenUtils.getScreenWidth());
        popu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popu.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside the panel dismiss it.
        popu.setOutsideTouchable(true);

        popu.setAnimationStyle(animaStyle);

        // A transparent background drawable is set because the platform only dismisses a
        // PopupWindow on outside touches or back when it has a background.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popu.setBackgroundDrawable(dw);
        popu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void show() {
        if (settingWindow != null) {
            // With a navigation bar the y offset equals its height, so the panel sits just above
            // the bar instead of behind it.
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
