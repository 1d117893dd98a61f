// Stand-in for the intercom vendor's SIP core manager (com.sipphone.sdk, unpublished). It exists
// while SipService runs and owns the in-memory LinphoneCore stand-in; it remembers the last
// registration message.
package com.sipphone.sdk;

import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;

public class SipCoreManager {

    private static SipCoreManager instance;

    private final LinphoneCore lc = new LinphoneCore();
    private volatile String lastLcStatusMessage;

    private SipCoreManager() {
        lc.addListener(new LinphoneCoreListenerBase() {
            @Override
            public void registrationState(LinphoneCore core, LinphoneProxyConfig cfg,
                                          LinphoneCore.RegistrationState state, String message) {
                lastLcStatusMessage = message;
            }
        });
    }

    static synchronized SipCoreManager createAndStart() {
        if (instance == null) {
            instance = new SipCoreManager();
        }
        return instance;
    }

    static synchronized void destroy() {
        instance = null;
    }

    public static synchronized boolean isInstanciated() {
        return instance != null;
    }

    public static synchronized SipCoreManager getInstance() {
        return instance;
    }

    /** The core; like the SDK's, only valid while the manager exists. */
    public static synchronized LinphoneCore getLc() {
        return instance == null ? null : instance.lc;
    }

    public static synchronized LinphoneCore getLcIfManagerNotDestroyedOrNull() {
        return instance == null ? null : instance.lc;
    }

    public String getLastLcStatusMessage() {
        return lastLcStatusMessage;
    }
}
