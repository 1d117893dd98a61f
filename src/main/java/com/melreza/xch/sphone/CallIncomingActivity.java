package com.melreza.xch.sphone;

import android.os.Bundle;
import android.view.WindowManager;

import com.sipphone.sdk.SipCoreManager;
import com.melreza.xch.R;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.Reason;

/**
 * A ringing intercom call: answer opens the call screen, decline refuses it. The screen closes
 * when the caller gives up. The SIP service and the home page may both open it for the same call,
 * so a second copy closes at once.
 */
public class CallIncomingActivity extends PendingCallActivity {

    private static CallIncomingActivity current;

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
    boolean waitsIn(LinphoneCall.State state) {
        return state == LinphoneCall.State.IncomingReceived;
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
}
