// Stand-in for the intercom vendor's SIP background service (com.sipphone.sdk, unpublished). While it
// runs, SipCoreManager and its LinphoneCore stand-in exist. There is no SIP server here: an incoming
// call arrives when the service is started with ACTION_INCOMING_CALL (extras EXTRA_FROM, EXTRA_VIDEO);
// the core reports IncomingReceived to its listeners and the activity set with
// setActivityToLaunchOnIncomingReceived is started. ACTION_CALL_ENDED ends the first call (remote hang-up).
package com.sipphone.sdk;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.Reason;

public class SipService extends Service {

    public static final String ACTION_INCOMING_CALL = "com.sipphone.sdk.INCOMING_CALL";
    public static final String ACTION_CALL_ENDED = "com.sipphone.sdk.CALL_ENDED";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_VIDEO = "video";

    private static SipService instance;

    private Class<? extends Activity> incomingReceivedActivity;

    public static boolean isReady() {
        return instance != null;
    }

    public static SipService instance() {
        if (instance == null) {
            throw new RuntimeException("SipService not instantiated yet");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SipCoreManager.createAndStart();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LinphoneCore lc = SipCoreManager.getLc();
        if (intent != null && lc != null) {
            if (ACTION_INCOMING_CALL.equals(intent.getAction())) {
                lc.callIncoming(intent.getStringExtra(EXTRA_FROM), intent.getBooleanExtra(EXTRA_VIDEO, true));
                if (incomingReceivedActivity != null) {
                    Intent launch = new Intent(this, incomingReceivedActivity);
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launch);
                }
            } else if (ACTION_CALL_ENDED.equals(intent.getAction()) && lc.getCallsNb() > 0) {
                lc.callEnded(lc.getCalls()[0], Reason.None, "Call ended");
            }
        }
        return START_STICKY;
    }

    public void setActivityToLaunchOnIncomingReceived(Class<? extends Activity> activity) {
        this.incomingReceivedActivity = activity;
    }

    /** This stand-in shows no notification of its own, so there is nothing to remove. */
    public void removeCustomNotification() {
    }

    @Override
    public void onDestroy() {
        LinphoneCore lc = SipCoreManager.getLc();
        if (lc != null) {
            for (LinphoneCall call : lc.getCalls()) {
                lc.callEnded(call, Reason.None, "Service stopped");
            }
        }
        instance = null;
        SipCoreManager.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
