package com.lanrilia.voice2text2.utils;

import android.content.Context;
import android.provider.Settings;

import com.jaydenxiao.common.commonutils.SPUtils;

import java.util.UUID;

/**
 * A code that names this device to the backend: its ANDROID_ID, or else a random id kept in the
 * settings, so the same device always sends the same code.
 */
public class DeviceIdUtil {
    private static final String KEY = "deviceUniqueCode";

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        String saved = SPUtils.getSharedStringData(context, KEY);
        if (saved.isEmpty()) {
            saved = UUID.randomUUID().toString();
            SPUtils.setSharedStringData(context, KEY, saved);
        }
        return saved;
    }
}
