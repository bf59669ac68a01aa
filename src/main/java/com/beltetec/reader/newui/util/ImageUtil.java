package com.beltetec.reader.newui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.qz.reader.R;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network images.
 */
public class ImageUtil {

    /**
     * Loads url into imageView, with the default cover while loading and on failure.
     */
    public static void setImageUri(Context context, ImageView imageView, String url) {
        setImageUri(context, imageView, url, R.drawable.default_conver, R.drawable.default_conver);
    }

    /**
     * A null or empty url leaves the placeholder shown.
     */
    public static void setImageUri(Context context, ImageView imageView, String url, int placeholderId, int errorId) {
        Picasso.with(context).load(url == null || url.trim().length() == 0 ? null : url)
                .placeholder(placeholderId).error(errorId).into(imageView);
    }

    /**
     * Downloads the image at url; null when it cannot be loaded. Blocks, so call it off the main
     * thread (on the main thread Android refuses the network and this returns null).
     */
    public static Bitmap returnBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
