// Stand-in for the linphone SIP library's credentials entry (see LinphoneCore).
package org.linphone.core;

public class LinphoneAuthInfo {

    final String username;
    final String realm;
    final String domain;

    public LinphoneAuthInfo(String username, String realm, String domain) {
        this.username = username;
        this.realm = realm;
        this.domain = domain;
    }
}
