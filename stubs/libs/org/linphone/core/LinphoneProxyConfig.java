// Stand-in for the linphone SIP library's account (proxy config; see LinphoneCore): identity,
// domain and registration state.
package org.linphone.core;

public class LinphoneProxyConfig {

    private final String username;
    private final String domain;
    private LinphoneCore.RegistrationState state = LinphoneCore.RegistrationState.RegistrationNone;
    private Reason error = Reason.None;

    public LinphoneProxyConfig(String username, String domain) {
        this.username = username;
        this.domain = domain;
    }

    public String getIdentity() {
        return getAddress().asStringUriOnly();
    }

    public String getRealm() {
        return domain;
    }

    public String getDomain() {
        return domain;
    }

    public LinphoneAddress getAddress() {
        return new LinphoneAddress(username, domain);
    }

    public LinphoneCore.RegistrationState getState() {
        return state;
    }

    public Reason getError() {
        return error;
    }

    public boolean isRegistered() {
        return state == LinphoneCore.RegistrationState.RegistrationOk;
    }

    void setState(LinphoneCore.RegistrationState state, Reason error) {
        this.state = state;
        this.error = error;
    }
}
