/*
 * Holds the reader's display settings as one enum instance that persists each change through
 * SharedPreTool and pushes it to the screen or page view. loadSetting must run first: it loads the
 * line-space, typeface and bookmark settings, then reads the stored values and reapplies night
 * mode and brightness. Setters for font size, theme and night mode also derive related values,
 * such as the title size and the day or night colors. All sizes are in pixels, converted from sp
 * when the enum class is first initialized.
 */
package com.selvobex.reader.core.finals;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.SharedPreTool;
import com.qz.reader.R;
import com.beltetec.reader.util.SPUtils;

/**
 * 阅读器设置单例
 */

public enum Setting {
    INSTANCE;

    //正文字体大小
    public static final float FONT_SIZE_MAX = ScreenUtils.spToPx(40); //最大40sp

    public static final float FONT_SIZE_MID = ScreenUtils.spToPx(18); //默认18sp

    public static final float FONT_SIZE_MIN = ScreenUtils.spToPx(10); //最小10sp

    public static final int FONT_SIZE_TIPS = (int) ScreenUtils.spToPx(14); //内文提示，14sp

    public static final int FONT_SIZE_BTN = (int) ScreenUtils.spToPx(16);

    //字体步进
    public static final float FONT_SIZE_STEP = ScreenUtils.spToPx(1);

    //标题字体大小
    public static final float FONT_SIZE_TOP_TITLE = ScreenUtils.spToPx(10);

    //默认主题
    private static final int default_theme = 3;

    //默认夜间模式
    private static final boolean default_isNightModel = false;

    //默认正文字体大小
    private static final float default_contentFontSize = ScreenUtils.spToPx(18);

    //默认标题字体大小
    private static final float default_titleFontSize = ScreenUtils.spToPx(20);

    //默认标题颜色
    private static final int default_colorTitle = ContextCompat.getColor(BootStrap.context, R.color.chapter_title_day);

    //默认正文颜色
    private static final int default_colorContent = ContextCompat.getColor(BootStrap.context, R.color.chapter_content_day);

    private int theme;
    private float contentFontSize;
    private float titleFontSize;
    private int colorTitle;
    private int colorContent;
    private boolean isNightModel;
    private int brightness;
    private boolean isOpenAutoBrightness;

    public void loadSetting() {
        LineSpaceDefine.INSTANCE.load();
        TypefaceDefine.INSTANCE.load();
        BookMarkManager.getInstance().load();

        theme = SharedPreTool.P.getInt("theme", default_theme);

        contentFontSize = SharedPreTool.P.getFloat("contentFontSize", default_contentFontSize);

        // The title size is always derived from the content size rather than read from storage,
        // e.g. 18sp content gives 23sp title.
        titleFontSize = contentFontSize + 5 * FONT_SIZE_STEP;

        colorTitle = SharedPreTool.P.getInt("colorTitle", default_colorTitle);

        colorContent = SharedPreTool.P.getInt("colorContent", default_colorContent);

        isNightModel = SharedPreTool.P.getBoolean("isNightModel", default_isNightModel);
        // Reapplying night mode overwrites colorTitle and colorContent just read above with the
        // day or night palette, and stores them again.
        setNightModel(isNightModel);
        //亮度设置
        brightness = SharedPreTool.P.getInt("brightness", 50);
        setBrightness(brightness, (Activity) BootStrap.context);

        //自动亮度设置
        isOpenAutoBrightness = SharedPreTool.P.getBoolean("isOpenAutoBrightness", false);
        if (isOpenAutoBrightness) {
        }
    }

    public int getTheme() {
        return theme;
    }

    public float getTitleFontSize() {
        return titleFontSize;
    }

    public int getColorTitle() {
        return colorTitle;
    }

    public int getColorContent() {
        return colorContent;
    }

    public float getContentFontSize() {
        return contentFontSize;
    }

    public void setContentFontSize(float contentFontSize) {

        // Clamps to the 10sp–40sp range, e.g. a request for 45sp is stored as 40sp.
        if (contentFontSize > FONT_SIZE_MAX) {
            contentFontSize = FONT_SIZE_MAX;
        } else if (contentFontSize < FONT_SIZE_MIN) {
            contentFontSize = FONT_SIZE_MIN;
        }

        this.contentFontSize = contentFontSize;
        SharedPreTool.P.put("contentFontSize", contentFontSize);
        titleFontSize = contentFontSize + 5 * FONT_SIZE_STEP;
        // The page widget only exists once the engine has started, and it receives the size
        // truncated to int.
        if (ReaderEngine.getInstance().isStart()) {
            ReaderEngine.getInstance().getmPageWidget().setFontSize((int) contentFontSize);
        }
    }

    public void setColorContent(int colorContent) {
        this.colorContent = colorContent;
        SharedPreTool.P.put("colorContent", colorContent);
    }

    public void setColorTitle(int colorTitle) {
        this.colorTitle = colorTitle;
        SharedPreTool.P.put("colorTitle", colorTitle);
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness, Activity activity) {
        this.brightness = brightness;
        SharedPreTool.P.put("brightness", brightness);
        // When the system-brightness flag is unset or true, the stored level is kept but not
        // applied; auto brightness is turned on instead.
        if ((Boolean) SPUtils.get(BootStrap.context, "is_system_brightness", true)) {
            setOpenAutoBrightness(true);
        } else {
            ScreenUtils.setScreenBrightness(brightness, activity);
        }

    }

    public void setOpenAutoBrightness(boolean openAutoBrightness) {
        isOpenAutoBrightness = openAutoBrightness;
        SharedPreTool.P.put("isOpenAutoBrightness", openAutoBrightness);
        if (openAutoBrightness) {
            ScreenUtils.startAutoBrightness(ReaderEngine.getInstance().getActivity());
        } else {
            ScreenUtils.stopAutoBrightness(ReaderEngine.getInstance().getActivity());
        }
    }

    public boolean isOpenAutoBrightness() {
        return isOpenAutoBrightness;
    }

    public void setTheme(int theme) {
        // Night is a mode, not a stored theme, so the last day theme stays saved and remains in
        // effect once night mode is turned off.
        if (theme == ThemeManager.THEME_NIGHT) {
            setNightModel(true);
        } else {
            this.setNightModel(false);
            this.theme = theme;
            SharedPreTool.P.put("theme", theme);
        }
    }

    public boolean isNightModel() {
        return isNightModel;
    }

    /**
     * Both colors go through their setters, so the chosen palette is persisted along with the
     * flag.
     */
    public void setNightModel(boolean nightModel) {
        this.isNightModel = nightModel;
        SharedPreTool.P.put("isNightModel", nightModel);
        if (nightModel) {
            setColorTitle(ContextCompat.getColor(BootStrap.context, R.color.chapter_title_night));
            setColorContent(ContextCompat.getColor(BootStrap.context, R.color.chapter_content_night));
        } else {
            setColorTitle(ContextCompat.getColor(BootStrap.context, R.color.chapter_title_day));
            setColorContent(ContextCompat.getColor(BootStrap.context, R.color.chapter_content_day));
        }
    }

    public float getFontSize() {
        return contentFontSize;
    }
}
