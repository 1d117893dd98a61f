// Stand-in for the linphone SIP library's listener base (see LinphoneCore): override what you need.
package org.linphone.core;

public class LinphoneCoreListenerBase {

    public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg,
                                  LinphoneCore.RegistrationState state, String message) {
    }

    public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
    }
}
