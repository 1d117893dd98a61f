/*
 * Brings up the SIP stack and registers one account, then stops itself. onStartCommand either goes
 * straight to onSipReady or starts SipService plus a ServiceWaitThread. That thread polls for
 * readiness and posts onSipReady to the main thread. onSipReady also runs after a timeout, so it
 * checks readiness again before it adds the account if missing, posts the event and refreshes
 * registration for a new account. waitThread stops repeated starts from launching a second wait.
 */
package com.melreza.xch.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.sipphone.sdk.SipCoreManager;
import com.sipphone.sdk.SipCorePreferences;
import com.sipphone.sdk.SipService;
import com.socks.library.KLog;
import com.melreza.xch.constant.C;
import com.melreza.xch.event.HomeEvent;
import com.melreza.xch.sphone.CallIncomingActivity;
import com.melreza.xch.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.linphone.core.LinphoneCore;

/**
 * Starts the SIP intercom for the bound user (extra "sphoneUserName"): starts SipService, waits
 * until it is ready, adds the user's SIP account, tells the home page to attach its call listener
 * (HomeEvent 10101) and registers. Then it stops; SipService keeps running.
 */
public class SPhoneService extends Service {

    private static final String SIP_LOG = "SIP_LOG";

    /**
     * Up to 200 polls of 110 ms, about 22 seconds, for SipService to come up.
     */
    private static final int WAIT_POLLS = 200;
    private static final long WAIT_STEP_MS = 110;

    /**
     * Bound to the main looper, so onSipReady runs on the same thread as onStartCommand, and
     * userName and waitThread are only touched there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String userName;
    private Thread waitThread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A later start during the wait overwrites this value, so onSipReady uses the newest name.
        userName = intent == null ? null : intent.getStringExtra("sphoneUserName");
        KLog.d(SIP_LOG, "SPhoneService start >> sphoneUserName: " + userName);
        if (StringUtils.isEmpty(userName)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (SipService.isReady()) {
            onSipReady();
        } else if (waitThread == null) {
            startService(new Intent(Intent.ACTION_MAIN).setClass(this, SipService.class));
            waitThread = new ServiceWaitThread();
            waitThread.start();
        }
        // Not sticky, so the system does not restart a killed service with a null intent.
        return START_NOT_STICKY;
    }

    private void onSipReady() {
        waitThread = null;
        if (!SipService.isReady() || !SipCoreManager.isInstanciated()) {
            KLog.d(SIP_LOG, "SPhoneService >> SipService did not start");
            stopSelf();
            return;
        }
        SipService.instance().setActivityToLaunchOnIncomingReceived(CallIncomingActivity.class);
        LinphoneCore lc = SipCoreManager.getLc();
        boolean added = false;
        // The account is added only once across starts, and registration is refreshed only after a
        // new account was added.
        if (!hasAccount(userName)) {
            lc.addAccount(userName, C.sphoneHttpServer);
            added = true;
        }
        KLog.d(SIP_LOG, "SPhoneService >> SIP ready, account " + userName + "@" + C.sphoneHttpServer);
        // The home page attaches its listener first, so it hears the registration result.
        EventBus.getDefault().post(new HomeEvent(10101, "SIP服务已启动"));
        if (added) {
            lc.refreshRegisters();
        }
        stopSelf();
    }

    private boolean hasAccount(String name) {
        SipCorePreferences prefs = SipCorePreferences.instance();
        for (int i = 0; i < prefs.getAccountCount(); i++) {
            // Matches on the user name alone, whatever the server.
            if (name.equals(prefs.getAccountUsername(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Drops an onSipReady that was posted but has not run yet, so it cannot run after the
        // service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class ServiceWaitThread extends Thread {
        @Override
        public void run() {
            int count = WAIT_POLLS;
            while (!SipService.isReady() && count > 0) {
                try {
                    sleep(WAIT_STEP_MS);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait without posting onSipReady.
                    return;
                }
                count--;
            }
            // Posted whether SipService became ready or the wait timed out; onSipReady tells the
            // two cases apart.
            handler.post(SPhoneService.this::onSipReady);
        }
    }
}
