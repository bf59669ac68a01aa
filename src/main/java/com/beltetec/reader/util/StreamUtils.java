/*
 * Reads a stream fully into memory and closes streams while swallowing close errors;
 * getBytesFromStream leaves its input open for the caller to close.
 */
package com.beltetec.reader.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Reads the stream to its end; null when reading fails.
     */
    public static byte[] getBytesFromStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        try {
            // Copies in 8 KB chunks and writes only the n bytes each read returned, since the last
            // chunk is usually short.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Bytes already read are dropped; null means failure, unlike the empty array an empty
            // stream gives.
            return null;
        }
        return out.toByteArray();
    }

    /**
     * Closes the stream if there is one.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
