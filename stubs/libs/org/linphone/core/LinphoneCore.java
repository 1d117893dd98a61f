// Stand-in for the linphone SIP library's core (the intercom vendor's SIP stack, not served). There is
// no SIP server here: the core holds accounts, credentials, listeners and calls in memory. A call
// comes in through SipService (com.sipphone.sdk), which hands it to callIncoming() on the main
// thread; the user answers, declines or hangs up with acceptCall/declineCall/terminateCall, and every
// state change is reported to the listeners. Registering goes nowhere and fails with IOError.
package org.linphone.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LinphoneCore {

    public enum RegistrationState {
        RegistrationNone, RegistrationProgress, RegistrationOk, RegistrationCleared, RegistrationFailed
    }

    private final List<LinphoneCoreListenerBase> listeners = new ArrayList<>();
    private final List<LinphoneCall> calls = new ArrayList<>();
    private final List<LinphoneProxyConfig> proxyConfigs = new ArrayList<>();
    private final List<LinphoneAuthInfo> authInfos = new ArrayList<>();
    private int deviceRotation;

    public synchronized void addListener(LinphoneCoreListenerBase listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(LinphoneCoreListenerBase listener) {
        listeners.remove(listener);
    }

    private synchronized List<LinphoneCoreListenerBase> listenersCopy() {
        return new ArrayList<>(listeners);
    }

    /** Adds an account and its credentials; the first one is the default. */
    public synchronized void addAccount(String username, String domain) {
        proxyConfigs.add(new LinphoneProxyConfig(username, domain));
        authInfos.add(new LinphoneAuthInfo(username, domain, domain));
    }

    public synchronized void removeProxyConfig(LinphoneProxyConfig cfg) {
        proxyConfigs.remove(cfg);
    }

    public synchronized LinphoneProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new LinphoneProxyConfig[0]);
    }

    public synchronized LinphoneProxyConfig getDefaultProxyConfig() {
        return proxyConfigs.isEmpty() ? null : proxyConfigs.get(0);
    }

    public synchronized LinphoneAuthInfo findAuthInfo(String username, String realm, String domain) {
        for (LinphoneAuthInfo info : authInfos) {
            if (matches(username, info.username) || username != null && username.equals("sip:" + info.username + "@" + info.domain)) {
                if ((realm == null || matches(realm, info.realm)) && (domain == null || matches(domain, info.domain))) {
                    return info;
                }
            }
        }
        return null;
    }

    private static boolean matches(String a, String b) {
        return a != null && a.equals(b);
    }

    public synchronized void removeAuthInfo(LinphoneAuthInfo info) {
        authInfos.remove(info);
    }

    /**
     * Sends REGISTER for every account; with no SIP server reachable each one fails with IOError.
     * Listeners hear it on the main thread, as they do from the real core's loop.
     */
    public void refreshRegisters() {
        Runnable work = () -> {
            for (LinphoneProxyConfig cfg : getProxyConfigList()) {
                setRegistrationState(cfg, RegistrationState.RegistrationProgress, Reason.None, "Registration in progress");
                setRegistrationState(cfg, RegistrationState.RegistrationFailed, Reason.IOError, "No SIP server reachable");
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            new Handler(Looper.getMainLooper()).post(work);
        }
    }

    private void setRegistrationState(LinphoneProxyConfig cfg, RegistrationState state, Reason reason, String message) {
        cfg.setState(state, reason);
        for (LinphoneCoreListenerBase l : listenersCopy()) {
            l.registrationState(this, cfg, state, message);
        }
    }

    public synchronized LinphoneCall[] getCalls() {
        return calls.toArray(new LinphoneCall[0]);
    }

    public synchronized int getCallsNb() {
        return calls.size();
    }

    public synchronized LinphoneCall getCurrentCall() {
        for (LinphoneCall call : calls) {
            LinphoneCall.State s = call.getState();
            if (s == LinphoneCall.State.Connected || s == LinphoneCall.State.StreamsRunning) {
                return call;
            }
        }
        return null;
    }

    /** A call arrives from the remote side: it joins the call list in state IncomingReceived. */
    public LinphoneCall callIncoming(String remoteAddress, boolean video) {
        LinphoneCall call = new LinphoneCall(remoteAddress, video);
        synchronized (this) {
            calls.add(call);
        }
        setCallState(call, LinphoneCall.State.IncomingReceived, Reason.None, "Incoming call");
        return call;
    }

    /** The call ends (remote hang-up when reason is None): it leaves the list, then CallEnd and CallReleased. */
    public void callEnded(LinphoneCall call, Reason reason, String message) {
        synchronized (this) {
            calls.remove(call);
        }
        setCallState(call, reason == Reason.None ? LinphoneCall.State.CallEnd : LinphoneCall.State.Error, reason, message);
        setCallState(call, LinphoneCall.State.CallReleased, reason, message);
    }

    /** The user answers a ringing call: it is connected, and with no remote media the streams run at once. */
    public void acceptCall(LinphoneCall call) {
        setCallState(call, LinphoneCall.State.Connected, Reason.None, "Connected");
        setCallState(call, LinphoneCall.State.StreamsRunning, Reason.None, "Streams running");
    }

    /** The user refuses a ringing call: it ends with the given reason (Declined) and leaves the list. */
    public void declineCall(LinphoneCall call, Reason reason) {
        finishCall(call, reason, "Call declined");
    }

    /** The user hangs up: the call leaves the list (listeners look for calls still running), then CallEnd and CallReleased. */
    public void terminateCall(LinphoneCall call) {
        finishCall(call, Reason.None, "Call terminated");
    }

    private void finishCall(LinphoneCall call, Reason reason, String message) {
        synchronized (this) {
            calls.remove(call);
        }
        setCallState(call, LinphoneCall.State.CallEnd, reason, message);
        setCallState(call, LinphoneCall.State.CallReleased, reason, message);
    }

    private void setCallState(LinphoneCall call, LinphoneCall.State state, Reason reason, String message) {
        call.setState(state, reason);
        for (LinphoneCoreListenerBase l : listenersCopy()) {
            l.callState(this, call, state, message);
        }
    }

    /** Re-negotiates the call's media; without a remote media stack there is nothing to send. */
    public int updateCall(LinphoneCall call, LinphoneCallParams params) {
        return 0;
    }

    public boolean isVideoEnabled() {
        return true;
    }

    public void setDeviceRotation(int rotation) {
        this.deviceRotation = rotation;
    }
}
