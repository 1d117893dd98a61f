// Stand-in for the linphone SIP library's address (see LinphoneCore): user@domain.
package org.linphone.core;

public class LinphoneAddress {

    private final String username;
    private final String domain;

    public LinphoneAddress(String username, String domain) {
        this.username = username;
        this.domain = domain;
    }

    public String asStringUriOnly() {
        return "sip:" + username + "@" + domain;
    }
}
