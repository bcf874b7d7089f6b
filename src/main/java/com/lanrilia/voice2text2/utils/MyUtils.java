package com.lanrilia.voice2text2.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public class MyUtils {

    /** The UMENG_CHANNEL meta-data of the manifest, e.g. "vivo"; null when it can't be read. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData == null ? null : appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The file behind a file or content URI, or a plain path parsed as a URI (PictureSelector's
     * paths may be either); null when there is none.
     */
    public static File uriToFile(Uri uri, Context context) {
        return uri.getScheme() == null ? new File(uri.getPath()) : UriUtils.uri2File(uri);
    }
}
