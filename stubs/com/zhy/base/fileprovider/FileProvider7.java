/*
 * Stand-in for FileProvider7 (com.zhy.base.fileprovider), which no registry serves: the content
 * URI of a file, from androidx FileProvider and the provider the app's manifest declares.
 */
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
