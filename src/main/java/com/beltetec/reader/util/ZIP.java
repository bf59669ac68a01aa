/*
 * Extracts each zip entry under the output directory through one shared 8 KB buffer; an entry
 * resolving outside it stops extraction with an IOException, leaving earlier files in place.
 */
package com.beltetec.reader.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZIP {

    /**
     * Unpacks the zip file zipFileString into the directory outPathString.
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        File outDir = new File(outPathString);
        // The trailing separator keeps a sibling such as "out2" from passing the startsWith check
        // for "out".
        String outRoot = outDir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString));
        try {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // an entry may not point outside the target directory
                if (!target.getCanonicalPath().startsWith(outRoot)) {
                    throw new IOException("Bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent directories are made here because an entry need not come after its
                // directory's own entry.
                target.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    // ZipInputStream.read returns -1 at the end of the current entry, not the
                    // archive, so this loop copies one file.
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
