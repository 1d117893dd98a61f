// Stand-in for a home-screen shortcut helper library's trampoline activity (com.xys.shortcut_lib, not
// served): a shortcut points here, and it opens the app's launcher activity with the shortcut's extras,
// marked as a shortcut launch (extra "ShortCut", which the app's home page reads).
package com.xys.shortcut_lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ShortcutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            if (getIntent().getExtras() != null) {
                launch.putExtras(getIntent().getExtras());
            }
            launch.putExtra("ShortCut", getComponentName().getClassName());
            startActivity(launch);
        }
        finish();
    }
}
