/*
 * Stand-in for XXPermissions: asks for runtime permissions. Asking and answering come with a later
 * change; until then a request gets no answer.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
    }
}
