// Stand-in for the linphone SIP library's call parameters (see LinphoneCore).
package org.linphone.core;

public class LinphoneCallParams {

    private final boolean videoEnabled;

    public LinphoneCallParams(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public boolean getVideoEnabled() {
        return videoEnabled;
    }
}
