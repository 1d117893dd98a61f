/*
 * Shows the connected call. On each resume it looks up the running call in the SIP core, registers
 * a call-state listener and starts the duration clock. On each pause it removes the listener and
 * stops the clock. The listener, the hang-up button and a missing call all end in finishCall,
 * which guards against finishing twice. The static open method is what the pending-call screens
 * call once their call connects, and it passes on whether video is on.
 */
package com.melreza.xch.sphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import com.sipphone.sdk.SipCoreManager;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;

/**
 * The running intercom call (extra "VideoEnabled"): who is on the line, how long, and hang up.
 * When the call ends the screen closes with RESULT_FIRST_USER, which tells the home page not to
 * reopen a call screen on its next resume.
 */
public class CallActivity extends BaseActivity {

    private static final String SIP_LOG = "SIP_LOG";

    private TextView tvCallRemote;
    private Chronometer chrCallDuration;
    private LinphoneCall mCall;
    private boolean finished;

    /**
     * Held in a final field so the same object is added in onResume and removed in onPause.
     */
    private final LinphoneCoreListenerBase mListener = new LinphoneCoreListenerBase() {
        @Override
        public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
            // Only the end states of the call this screen holds close it; events for any other
            // call are ignored. Calls are compared by identity (==).
            if (call == mCall && (state == LinphoneCall.State.CallEnd
                    || state == LinphoneCall.State.Error
                    || state == LinphoneCall.State.CallReleased)) {
                KLog.d(SIP_LOG, "CallActivity >> call ended: " + message);
                finishCall();
            }
        }
    };

    /**
     * Opens this screen for an answered call: through the home page when it exists (it waits for
     * the result), otherwise directly.
     */
    static void open(Activity from, LinphoneCall call) {
        // The video flag is read from a copy of the call's current parameters. It is then used
        // either to choose the home-page method or as the VideoEnabled extra.
        boolean video = call.getCurrentParamsCopy().getVideoEnabled();
        if (HomepageMvpActivity.isInstanciated()) {
            if (video) {
                HomepageMvpActivity.instance().startVideoActivity(call);
            } else {
                HomepageMvpActivity.instance().startIncallActivity(call);
            }
        } else {
            Intent intent = new Intent(from, CallActivity.class);
            intent.putExtra("VideoEnabled", video);
            from.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the screen appear over the lock screen, wake the display and stay lit for as long
        // as it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_call);
        // Defaults to false, which shows the voice label, when the screen was started without the
        // extra.
        boolean video = getIntent().getBooleanExtra("VideoEnabled", false);
        ((TextView) findViewById(R.id.tv_call_state)).setText(video ? "视频通话中" : "语音通话中");
        tvCallRemote = findViewById(R.id.tv_call_remote);
        chrCallDuration = findViewById(R.id.chr_call_duration);
        findViewById(R.id.btn_call_hangup).setOnClickListener(v -> hangUp());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        // Looked up again on every resume rather than kept from onCreate. If the core is gone or
        // holds no call, the screen finishes before registering anything.
        mCall = lc == null ? null : runningCall(lc);
        if (mCall == null) {
            finishCall();
            return;
        }
        // Paired with the removal in onPause, so the listener runs only while the screen is in
        // front. An end that arrives while paused is caught by the lookup on the next resume.
        lc.addListener(mListener);
        tvCallRemote.setText(mCall.getRemoteAddress());
        // Chronometer counts from its base, so setting the base to now minus the call's elapsed
        // seconds shows the real duration. For example, a call that is 65 s old displays 01:05.
        // The 1000L keeps the product in long arithmetic.
        chrCallDuration.setBase(SystemClock.elapsedRealtime() - mCall.getDuration() * 1000L);
        chrCallDuration.start();
    }

    @Override
    protected void onPause() {
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null) {
            lc.removeListener(mListener);
        }
        // Stopping only halts the display ticks; the base is recomputed on the next resume, so no
        // time is lost.
        chrCallDuration.stop();
        super.onPause();
    }

    /**
     * Prefers the core's current call. Otherwise it falls back to the first entry of the call
     * list, and it returns null when that list is empty.
     */
    private static LinphoneCall runningCall(LinphoneCore lc) {
        LinphoneCall current = lc.getCurrentCall();
        if (current != null) {
            return current;
        }
        LinphoneCall[] calls = lc.getCalls();
        return calls.length > 0 ? calls[0] : null;
    }

    private void hangUp() {
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null && mCall != null) {
            lc.terminateCall(mCall);
        }
        // Finishes without waiting for the end-state callback; when that callback comes later, it
        // hits the finished guard.
        finishCall();
    }

    private void finishCall() {
        // finishCall can be reached from the hang-up button, the listener and onResume, so this
        // flag makes setResult and finish run at most once.
        if (finished) {
            return;
        }
        finished = true;
        Intent data = new Intent();
        data.putExtra("Transfer", false);
        setResult(RESULT_FIRST_USER, data);
        finish();
    }
}
