package com.beltetec.reader.util;

import android.os.Environment;

import com.selvobex.reader.core.SystemTool;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * Size of a file, or of everything below a directory, in bytes.
     */
    public static long getFilesSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFilesSize(child);
            }
        }
        return size;
    }

    /**
     * A byte count as B, KB, MB or GB with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Deletes the contents of a directory, or a single file. A directory itself is kept.
     */
    public static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * The file the cropped head image is written to, on external storage; null when external
     * storage cannot be written.
     */
    public static File getHeadImgFile() {
        File dir = new File(SDCardUtils.getSDCardPath() + SystemTool.getPackageName());
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !(dir.isDirectory() || dir.mkdirs())) {
            return null;
        }
        return new File(dir, "head_img.jpg");
    }
}
