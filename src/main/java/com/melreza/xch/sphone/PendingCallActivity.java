package com.melreza.xch.sphone;

import android.widget.TextView;

import com.sipphone.sdk.SipCoreManager;
import com.socks.library.KLog;
import com.melreza.xch.base.BaseActivity;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;

/**
 * A call not yet connected (ringing here or being placed): on resume it takes the first call in a
 * state that waitsIn accepts and shows who is on the other side. When the call connects the call
 * screen opens; when it fails or ends the screen closes.
 */
abstract class PendingCallActivity extends BaseActivity {

    static final String SIP_LOG = "SIP_LOG";

    TextView tvCallRemote;
    LinphoneCall mCall;
    private boolean answered;

    private final LinphoneCoreListenerBase mListener = new LinphoneCoreListenerBase() {
        @Override
        public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
            if (call != mCall) {
                return;
            }
            if (state == LinphoneCall.State.Connected || state == LinphoneCall.State.StreamsRunning) {
                toCallScreen();
            } else if (state == LinphoneCall.State.CallEnd
                    || state == LinphoneCall.State.Error
                    || state == LinphoneCall.State.CallReleased) {
                KLog.d(SIP_LOG, getClass().getSimpleName() + " >> call ended: " + message);
                finish();
            }
        }
    };

    /** True for the states of the call this screen waits on. */
    abstract boolean waitsIn(LinphoneCall.State state);

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        mCall = null;
        if (lc != null) {
            for (LinphoneCall call : lc.getCalls()) {
                if (waitsIn(call.getState())) {
                    mCall = call;
                    break;
                }
            }
        }
        if (mCall == null) {
            KLog.d(SIP_LOG, getClass().getSimpleName() + " >> no waiting call");
            finish();
            return;
        }
        lc.addListener(mListener);
        tvCallRemote.setText(mCall.getRemoteAddress());
    }

    @Override
    protected void onPause() {
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null) {
            lc.removeListener(mListener);
        }
        super.onPause();
    }

    private void toCallScreen() {
        if (answered) {
            return;
        }
        answered = true;
        CallActivity.open(this, mCall);
        finish();
    }
}
