// Stand-in for the Aliyun push SDK's popup activity (not served). The activity a tapped vendor-channel
// notification opens: the intent's title, summary and extraMap (HashMap<String,String>) extras are
// handed to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra("title")) {
            Map<String, String> extraMap = (Map<String, String>) getIntent().getSerializableExtra("extraMap");
            onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"),
                    extraMap == null ? new HashMap<String, String>() : extraMap);
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
