package com.melreza.xch.sphone;

import android.os.Bundle;

import com.sipphone.sdk.SipCoreManager;
import com.melreza.xch.R;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;

/**
 * An intercom call being placed: shows who is called and hangs up on request. When the other side
 * answers the call screen opens; when the call fails or ends the screen closes.
 */
public class CallOutgoingActivity extends PendingCallActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_outgoing);
        tvCallRemote = findViewById(R.id.tv_call_remote);
        findViewById(R.id.btn_call_hangup).setOnClickListener(v -> hangUp());
    }

    @Override
    boolean waitsIn(LinphoneCall.State state) {
        return state == LinphoneCall.State.OutgoingInit || state == LinphoneCall.State.OutgoingProgress
                || state == LinphoneCall.State.OutgoingRinging || state == LinphoneCall.State.OutgoingEarlyMedia;
    }

    private void hangUp() {
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null && mCall != null) {
            lc.terminateCall(mCall);
        }
        finish();
    }
}
