package com.melreza.xch.sphone;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.sipphone.sdk.SipCoreManager;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.Reason;

/**
 * A ringing intercom call: answer opens the call screen, decline refuses it. The screen closes
 * when the caller gives up. The SIP service and the home page may both open it for the same call,
 * so a second copy closes at once.
 */
public class CallIncomingActivity extends BaseActivity {

    private static final String SIP_LOG = "SIP_LOG";

    private static CallIncomingActivity current;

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
                KLog.d(SIP_LOG, "CallIncomingActivity >> call ended: " + message);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (current != null && !current.isFinishing()) {
            finish();
            return;
        }
        current = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_call_incoming);
        tvCallRemote = findViewById(R.id.tv_call_remote);
        findViewById(R.id.btn_call_answer).setOnClickListener(v -> answer());
        findViewById(R.id.btn_call_decline).setOnClickListener(v -> decline());
    }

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
                if (call.getState() == LinphoneCall.State.IncomingReceived) {
                    mCall = call;
                    break;
                }
            }
        }
        if (mCall == null) {
            KLog.d(SIP_LOG, "CallIncomingActivity >> no ringing call");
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

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private void answer() {
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (lc == null || mCall == null) {
            finish();
            return;
        }
        lc.acceptCall(mCall);
    }

    private void decline() {
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null && mCall != null) {
            lc.declineCall(mCall, Reason.Declined);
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
