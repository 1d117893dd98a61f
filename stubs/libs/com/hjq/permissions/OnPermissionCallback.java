// Stand-in for XXPermissions (com.hjq.permissions, jitpack only): the result of a permission check.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the granted ones when at least one is granted; all = every one asked for. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the refused ones when at least one is refused. */
    void onDenied(List<String> permissions, boolean never);
}
