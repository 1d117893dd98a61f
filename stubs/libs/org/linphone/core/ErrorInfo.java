// Stand-in for the linphone SIP library's error info of a call (see LinphoneCore).
package org.linphone.core;

public class ErrorInfo {

    private final Reason reason;

    public ErrorInfo(Reason reason) {
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
