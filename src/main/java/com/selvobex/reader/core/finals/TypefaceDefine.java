/*
 * Tracks which of three reading typefaces is selected, stores that choice in SharedPreTool, and
 * returns a matching Typeface. load reads the stored id; Setting.loadSetting calls it at startup.
 * getCurrentTypeface builds the two asset fonts lazily and caches them in fields, so each font
 * file is read at most once.
 */
package com.selvobex.reader.core.finals;

import android.graphics.Typeface;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.utils.SharedPreTool;

/**
 * 书籍字体定义
 */

public class TypefaceDefine {
    public static final int default_typeface_system = 1; //系统字体

    public static final int default_typeface_fzzyj = 2; //方正准圆简体

    public static final int default_typeface_jdytj = 3; //经典雅体简体

    Typeface mTypeface1 = null;

    Typeface mTypeface2 = null;

    private int current; //当前字体

    /**
     * A plain static instance rather than an enum, so the class can still be constructed
     * elsewhere, with separate caches.
     */
    public static final TypefaceDefine INSTANCE = new TypefaceDefine();

    public void load() {
        // Until this runs, current is 0, which getCurrentTypeface treats as the system font.
        current = SharedPreTool.P.getInt("typeface", default_typeface_system);
    }

    public Typeface getCurrentTypeface() {
        Typeface typeface = null;
        switch (current) {
            case default_typeface_system:
                typeface = Typeface.DEFAULT;
                break;
            case default_typeface_fzzyj:
                if (mTypeface1 == null) {
                    mTypeface1 = Typeface.createFromAsset(BootStrap.context.getAssets(), "fonts/fzzyj.ttf");
                }
                typeface = mTypeface1;
                break;
            case default_typeface_jdytj:
                if (mTypeface2 == null) {
                    mTypeface2 = Typeface.createFromAsset(BootStrap.context.getAssets(), "fonts/jdytj.ttf");
                }
                typeface = mTypeface2;
                break;
            // Any unknown id, including one written by setTypeface, falls back to the system font.
            default:
                typeface = Typeface.DEFAULT;
                break;
        }

        return typeface;
    }

    public int getCurrent() {
        return current;
    }

    public void setTypeface(int typeface) {
        this.current = typeface;
        // The id is stored without checking it against the three defined values.
        SharedPreTool.P.put("typeface",typeface);
    }
}
