/*
 * A TextView that, from each of its constructors, replaces its typeface with the one
 * FontUtil.getmTypeface2 returns. BookTagView builds every tag chip from this class, so the chips
 * get this font.
 */
package com.beltetec.reader.newui.widget.TextView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beltetec.reader.util.FontUtil;

@SuppressLint("AppCompatCustomView")
public class TextViewFont2 extends TextView{

    public TextViewFont2(Context context) {
        super(context);
        init(context);
    }

    public TextViewFont2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFont2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextViewFont2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * When FontUtil returns null or throws, the view keeps its default or styled typeface. The
     * exception is only printed, so construction never fails because of the font.
     */
    private void init(Context context) {
        try {
            Typeface typeface = FontUtil.getmTypeface2();
            if (typeface != null) {
                setTypeface(typeface);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
