// Stand-in for the linphone SIP library's call (see LinphoneCore): remote address, state, reason, duration and
// whether it carries video. There is no camera here, so the local camera is never on.
package org.linphone.core;

public class LinphoneCall {

    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, OutgoingEarlyMedia, Connected, StreamsRunning, CallEnd, Error, CallReleased
    }

    private final String remoteAddress;
    private final boolean videoEnabled;
    private State state = State.Idle;
    private Reason reason = Reason.None;
    private long connectedAt;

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
        if (state == State.Connected) {
            connectedAt = android.os.SystemClock.elapsedRealtime();
        }
        this.state = state;
        this.reason = reason;
    }

    /** Seconds since the call was answered. */
    public int getDuration() {
        return connectedAt == 0 ? 0 : (int) ((android.os.SystemClock.elapsedRealtime() - connectedAt) / 1000);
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
