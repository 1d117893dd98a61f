// Stand-in for a home-screen shortcut helper library (com.xys.shortcut_lib, not served): adds a
// home-screen shortcut (pin request through the support library; install broadcast on old launchers)
// and removes it (pinned shortcuts can only be disabled; old launchers get the uninstall broadcast).
// The shortcut's id is its name.
package com.xys.shortcut_lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import java.util.Collections;

public class ShortcutUtils {

    public static void addShortCutCompact(Context context, Intent intent, String name, boolean allowRepeat, int iconRes) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            throw new IllegalStateException("the launcher does not support shortcuts");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager != null) {
                manager.enableShortcuts(Collections.singletonList(name));
            }
        }
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, name)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }

    public static void removeShortcut(Context context, Intent intent, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager != null) {
                manager.disableShortcuts(Collections.singletonList(name));
            }
            return;
        }
        Intent uninstall = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        uninstall.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        uninstall.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        context.sendBroadcast(uninstall);
    }
}
