package com.melreza.xch.utils.pushhelper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.PushServiceFactory;
import com.socks.library.KLog;
import com.melreza.xch.utils.StringUtils;

/**
 * Binds this device to the login account and to the community tag on the Aliyun push service, so
 * the backend can push to a user or to a whole community. Empty accounts or tags are skipped.
 */
public class AliPushHelper {

    private static final String TAG = "AliPushHelper";

    private static volatile AliPushHelper instance;

    private AliPushHelper() {
    }

    public static AliPushHelper getInstance() {
        if (instance == null) {
            synchronized (AliPushHelper.class) {
                if (instance == null) {
                    instance = new AliPushHelper();
                }
            }
        }
        return instance;
    }

    private CloudPushService service() {
        return PushServiceFactory.getCloudPushService();
    }

    public void bindAccount(String account) {
        if (StringUtils.isEmpty(account)) {
            KLog.d(TAG, "bindAccount skipped: no account");
            return;
        }
        service().bindAccount(account, new LogCallback("bindAccount " + account));
    }

    public void unBindAccount() {
        service().unbindAccount(new LogCallback("unbindAccount"));
    }

    public void bindTag(String tag) {
        if (StringUtils.isEmpty(tag)) {
            KLog.d(TAG, "bindTag skipped: no tag");
            return;
        }
        service().bindTag(new String[]{tag}, new LogCallback("bindTag " + tag));
    }

    public void unbindTag(String tag) {
        if (StringUtils.isEmpty(tag)) {
            KLog.d(TAG, "unbindTag skipped: no tag");
            return;
        }
        service().unbindTag(new String[]{tag}, new LogCallback("unbindTag " + tag));
    }

    private static class LogCallback implements CommonCallback {

        private final String what;

        LogCallback(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess(String response) {
            KLog.d(TAG, what + " success: " + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            KLog.d(TAG, what + " failed: " + errorCode + " " + errorMessage);
        }
    }
}
