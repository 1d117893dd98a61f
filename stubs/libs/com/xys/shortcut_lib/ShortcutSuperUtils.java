// Stand-in for a home-screen shortcut helper library (com.xys.shortcut_lib, not served): whether a
// pinned shortcut with this name exists (Android 8+ can tell; older launchers cannot, so false).
package com.xys.shortcut_lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

public class ShortcutSuperUtils {

    public static boolean isShortCutExist(Context context, String name, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return false;
        }
        for (ShortcutInfo info : manager.getPinnedShortcuts()) {
            if (info.isEnabled() && name.equals(String.valueOf(info.getShortLabel()))) {
                return true;
            }
        }
        return false;
    }
}
