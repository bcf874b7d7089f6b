/* Stand-in for the base MVP library com.jaydenxiao.common: file sizes as text, and renaming. */
package com.jaydenxiao.common.commonutils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {
    /** 1024 steps, two decimals: 1536 gives "1.50KB". */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Renames file to newName in its own folder and returns the file under its new name. */
    public static File rename(File file, String newName) {
        File target = new File(file.getParentFile(), newName);
        return file.renameTo(target) ? target : file;
    }
}
