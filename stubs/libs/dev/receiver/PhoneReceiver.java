// Stand-in for DevUtils (afkT DevApp, jcenter era): reports the phone's call states.
package dev.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import dev.DevUtils;

public final class PhoneReceiver extends BroadcastReceiver {

    public enum CallState {
        Outgoing, OutgoingEnd, IncomingRing, Incoming, IncomingEnd
    }

    public interface PhoneListener {
        void onPhoneStateChanged(CallState state, String number);
    }

    private static final PhoneReceiver RECEIVER = new PhoneReceiver();
    private static PhoneListener listener;
    private static boolean registered;
    private static boolean outgoing;
    private static String number;

    @Override
    public void onReceive(Context context, Intent intent) {
        CallState state = null;
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            outgoing = true;
            number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            state = CallState.Outgoing;
        } else {
            String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            if (incomingNumber != null) {
                number = incomingNumber;
            }
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) {
                outgoing = false;
                state = CallState.IncomingRing;
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneState)) {
                state = outgoing ? null : CallState.Incoming;
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) {
                state = outgoing ? CallState.OutgoingEnd : CallState.IncomingEnd;
                outgoing = false;
            }
        }
        if (state != null && listener != null) {
            listener.onPhoneStateChanged(state, number);
        }
    }

    public static void setPhoneListener(PhoneListener phoneListener) {
        listener = phoneListener;
    }

    public static void registerReceiver() {
        if (!registered) {
            IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            DevUtils.getContext().registerReceiver(RECEIVER, filter);
            registered = true;
        }
    }
}
