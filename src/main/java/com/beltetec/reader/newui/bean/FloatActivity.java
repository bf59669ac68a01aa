/*
 * One floating advertisement: the icon reference and the URL it points to, both held as strings.
 */
package com.beltetec.reader.newui.bean;

/**
 * 悬浮广告
 */

public class FloatActivity {
    private String float_icon;
    private String url;

    public String getFloat_icon() {
        return float_icon;
    }

    public void setFloat_icon(String float_icon) {
        this.float_icon = float_icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
