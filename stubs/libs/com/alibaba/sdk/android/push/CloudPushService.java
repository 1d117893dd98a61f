// Stand-in for the Aliyun push SDK's cloud push service (vendor SDK, not served). There is no push
// server here: the account and the device tags the app binds are kept in memory and every call
// answers at once through its callback.
package com.alibaba.sdk.android.push;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class CloudPushService {

    private String account;
    private final Set<String> tags = new LinkedHashSet<>();

    public synchronized void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public synchronized void unbindAccount(CommonCallback callback) {
        String old = account;
        account = null;
        callback.onSuccess(old);
    }

    public synchronized void bindTag(String[] newTags, CommonCallback callback) {
        tags.addAll(Arrays.asList(newTags));
        callback.onSuccess(String.valueOf(tags));
    }

    public synchronized void unbindTag(String[] oldTags, CommonCallback callback) {
        tags.removeAll(Arrays.asList(oldTags));
        callback.onSuccess(String.valueOf(tags));
    }
}
