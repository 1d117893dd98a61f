// Stand-in for the Aliyun push SDK's service factory (vendor SDK, not served): hands out the one
// in-memory CloudPushService.
package com.alibaba.sdk.android.push;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
