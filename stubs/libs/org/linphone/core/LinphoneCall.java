// Stand-in for the linphone SIP library's call (see LinphoneCore): remote address, state, reason and
// whether it carries video. There is no camera here, so the local camera is never on.
package org.linphone.core;

public class LinphoneCall {

    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, Connected, StreamsRunning, CallEnd, Error, CallReleased
    }

    private final String remoteAddress;
    private final boolean videoEnabled;
    private State state = State.Idle;
    private Reason reason = Reason.None;

    public LinphoneCall(String remoteAddress, boolean videoEnabled) {
        this.remoteAddress = remoteAddress;
        this.videoEnabled = videoEnabled;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public State getState() {
        return state;
    }

    void setState(State state, Reason reason) {
        this.state = state;
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }

    public ErrorInfo getErrorInfo() {
        return new ErrorInfo(reason);
    }

    public LinphoneCallParams getCurrentParamsCopy() {
        return new LinphoneCallParams(videoEnabled);
    }

    public boolean cameraEnabled() {
        return false;
    }
}
