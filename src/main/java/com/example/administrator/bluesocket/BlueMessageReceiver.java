/*
 * Listens for one app-defined broadcast action and hands the IMessage carried in its "message"
 * extra to a subclass. Callers register with a Context, receive messages through
 * onMessageReceiver, and must unregister with the same Context afterwards.
 */
package com.example.administrator.bluesocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.example.administrator.bluesocket.message.IMessage;

public abstract class BlueMessageReceiver extends BroadcastReceiver {
	public void register(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.xloong.library.bluesocket.message.receiver");
		// From Android 13, registration must state exported status; marking it not exported keeps
		// other apps from delivering this action.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(this, intentFilter);
		}
	}

	public void unregister(Context context) {
		// Android throws IllegalArgumentException if this receiver is not currently registered.
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents with a missing or different action, or without a message extra, are ignored
		// silently.
		if ("com.xloong.library.bluesocket.message.receiver".equals(intent.getAction())) {
			IMessage message = intent.getParcelableExtra("message");
			if (message != null) {
				onMessageReceiver(message);
			}
		}
	}

	public abstract void onMessageReceiver(IMessage message);
}
