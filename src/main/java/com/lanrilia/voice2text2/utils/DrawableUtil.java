/*
 * Saves a bitmap as a JPEG at quality 100. Try-with-resources closes the stream, and an
 * IOException is printed rather than passed on to the caller.
 */
package com.lanrilia.voice2text2.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class DrawableUtil {
    /** Writes bitmap as a JPEG file at path. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
