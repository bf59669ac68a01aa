package vn.tungdx.mediapicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Stand-in for MediaPicker's picked item (see MediaPickerActivity): the picked image and the
 * options it was picked with.
 */
public class MediaItem implements Serializable {

    private final String uri;
    private final MediaOptions options;

    public MediaItem(Uri uri, MediaOptions options) {
        this.uri = uri.toString();
        this.options = options;
    }

    /**
     * Writes the picked image to the options' cropped file, cut to its centre square when the
     * aspect ratio is fixed (as JPEG), else as it is, and returns the file's path; null when the
     * image can't be read or written.
     */
    public String getPathCropped(Context context) {
        try {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
            OutputStream out = new FileOutputStream(options.croppedFile);
            try {
                if (options.cropped && options.fixAspectRatio) {
                    Bitmap src = BitmapFactory.decodeStream(in);
                    int size = Math.min(src.getWidth(), src.getHeight());
                    Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return options.croppedFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
