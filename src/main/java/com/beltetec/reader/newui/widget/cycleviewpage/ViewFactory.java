/*
 * Builds the pages of a cycling image pager as plain ImageViews, one overload loading an image
 * address through ImageUtil and the other a drawable resource; both share newImageView, so each
 * page is set up the same way.
 */
package com.beltetec.reader.newui.widget.cycleviewpage;

import android.content.Context;
import android.widget.ImageView;

import com.beltetec.reader.newui.util.ImageUtil;

/**
 * Builds the poster image views shown by CycleViewPager.
 */
public class ViewFactory {

    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = newImageView(context);
        ImageUtil.setImageUri(context, imageView, url);
        return imageView;
    }

    public static ImageView getImageView(Context context, int resId) {
        ImageView imageView = newImageView(context);
        imageView.setImageResource(resId);
        return imageView;
    }

    private static ImageView newImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // FIT_XY scales width and height separately, so a picture of another aspect ratio is
        // stretched to fill the page rather than cropped or letterboxed.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
