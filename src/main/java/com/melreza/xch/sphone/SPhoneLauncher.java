/*
 * Launch screen that makes sure SipService is running before opening HomepageMvpActivity. If the
 * service is ready, onServiceReady runs at once. Otherwise the service is started and
 * ServiceWaitThread polls for it, then posts onServiceReady back through mHandler. onServiceReady
 * registers the activity to open on incoming calls, then opens the home page after one second and
 * finishes this screen.
 */
package com.melreza.xch.sphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.sipphone.sdk.SipCoreManager;
import com.sipphone.sdk.SipCorePreferences;
import com.sipphone.sdk.SipService;
import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;

import java.util.ArrayList;
import java.util.List;

import org.linphone.core.LinphoneProxyConfig;

public class SPhoneLauncher extends Activity {
	private ServiceWaitThread mWaitThread;
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.launcher_screen);

		// Created in onCreate on the main thread, so runnables posted by the wait thread run
		// there; it must exist before that thread starts.
		mHandler = new Handler();

		if (SipService.isReady()) {
			onServiceReady();
		} else {
			startService(new Intent(Intent.ACTION_MAIN).setClass(this, SipService.class));
			mWaitThread = new ServiceWaitThread();
			mWaitThread.start();
		}
	}

	private void onServiceReady() {
		// The service opens this activity when an incoming call is received.
		SipService.instance().setActivityToLaunchOnIncomingReceived(HomepageMvpActivity.class);

		// Open the home page after a short delay
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				startActivity(new Intent(SPhoneLauncher.this, HomepageMvpActivity.class));
				finish();
			}
		}, 1000);
	}

	private void clearAccount() {
		List<LinphoneProxyConfig> toBeRemove = new ArrayList<LinphoneProxyConfig>();
		LinphoneProxyConfig[] accountList = SipCoreManager.getLc().getProxyConfigList();
		// The proxy configs are copied into a separate list before any accounts are deleted.
		for (LinphoneProxyConfig tmp : accountList) {
			toBeRemove.add(tmp);
		}

		for ( LinphoneProxyConfig tmp : toBeRemove){
			// The count is read again for each proxy, because a deletion shifts the remaining
			// account indices.
			int accountSize = SipCorePreferences.instance().getAccountCount();
			for (int index = 0; index < accountSize; index++) {
				String proxyAddress =
						"sip:" + SipCorePreferences.instance().getAccountUsername(index) +
								"@" + SipCorePreferences.instance().getAccountDomain(index);
				if (proxyAddress.equals(tmp.getAddress().asStringUriOnly())) {
					SipCorePreferences.instance().deleteAccount(index);
					break;
				}
			}
		}

	}

	private class ServiceWaitThread extends Thread {
		/**
		 * 200 polls at 110 ms each give a wait of about 22 seconds at most.
		 */
		int count = 200;

		public void run() {

			// The loop ends when the service is ready or the count reaches zero, and
			// onServiceReady is posted in either case.
			while (!SipService.isReady() && count > 0) {
				try {
					Log.e("ServiceWaitThread", "sip服务等待启动" + SipService.isReady());
					sleep(110);
					count--;

				} catch (InterruptedException e) {
					// An interrupt ends the thread here, so onServiceReady is not posted.
					throw new RuntimeException("waiting thread sleep() has been interrupted");
				}
			}
			Log.e("ServiceWaitThread", "sip服务已经启动");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					onServiceReady();
				}
			});
			mWaitThread = null;
		}
	}
}
