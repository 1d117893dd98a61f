package com.melreza.xch.sphone;

import android.os.Bundle;
import android.widget.TextView;

import com.sipphone.sdk.SipCoreManager;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;

/**
 * An intercom call being placed: shows who is called and hangs up on request. When the other side
 * answers the call screen opens; when the call fails or ends the screen closes.
 */
public class CallOutgoingActivity extends BaseActivity {

    private static final String SIP_LOG = "SIP_LOG";

    private TextView tvCallRemote;
    private LinphoneCall mCall;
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
                KLog.d(SIP_LOG, "CallOutgoingActivity >> call ended: " + message);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_outgoing);
        tvCallRemote = findViewById(R.id.tv_call_remote);
        findViewById(R.id.btn_call_hangup).setOnClickListener(v -> hangUp());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        mCall = null;
        if (lc != null) {
            for (LinphoneCall call : lc.getCalls()) {
                LinphoneCall.State state = call.getState();
                if (state == LinphoneCall.State.OutgoingInit || state == LinphoneCall.State.OutgoingProgress) {
                    mCall = call;
                    break;
                }
            }
        }
        if (mCall == null) {
            KLog.d(SIP_LOG, "CallOutgoingActivity >> no outgoing call");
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

    private void hangUp() {
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null && mCall != null) {
            lc.terminateCall(mCall);
        }
        finish();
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
