/* Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the answer to a request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
