/*
 * Opens a door lock over Bluetooth LE in a fixed handshake. unLock stores the keys and listener,
 * and a 500 ms scan collects named devices. A device whose name contains a key's LocalDirectory is
 * connected, and after service discovery notifications are enabled. Once the notification
 * descriptor is written, the code asks for a public key, uses the reply to send an encrypted open
 * request, then reads the encrypted result. The shown endings (result, timeout, disconnect, no
 * device) all go through closeBLE, which posts message 0 so msgHandler disconnects and reports OK
 * or FAILED; the device list, key list and two flags are static and shared across instances.
 */
package com.ixnera.fvbluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BleOpenDoor {
	
	/**
	 * Time allowed for the lock to answer a key request or an open request before the timers in
	 * mOnDataAvailable call closeBLE.
	 */
	private static final long SENDANDREV_PERIOD = 3000;
	private static final String TAG = BleOpenDoor.class.getSimpleName();
	/**
	 * Static, so devices found by one scan stay visible to every instance until closeBLE clears
	 * them; onLeScan adds each named device once.
	 */
	private static ArrayList<BluetoothDevice> mBleDevices = new ArrayList<BluetoothDevice>();
	private static List<KeyBean> mKeyCaseItemList = new ArrayList<KeyBean>();
	private Context mContext;
	private BluetoothAdapter mBluetoothAdapter;
	private BleManager mBLE;
	/**
	 * Counts rescans after an empty 500 ms window; with the limit of 3 there are at most four
	 * windows before connecting is attempted.
	 */
	private int scanCount = 0;
	/**
	 * Index into mKeyCaseItemList of the key in use; connectBle() sets it to the matched key, and
	 * the key request, open request and decrypt all read it.
	 */
	private int mpos = 0;
	/**
	 * Sequence byte (index 2) of the last accepted reply; a reply carrying the same value is
	 * dropped as a repeat.
	 */
	private byte transn;
	private BluetoothGattCharacteristic gattCharacteristic;
	public static boolean opDoorSuc = false;
	public static boolean isAutoBleMode = false;
	private Handler mHandler = new Handler();
	/**
	 * Byte 8 of the key reply, sign-extended from a Java byte so it lies in -128..127; used to
	 * build the open request and to decrypt the result.
	 */
	private int public_key;
	/**
	 * Time of the last accepted unLock call, for its 3-second guard.
	 */
	private long lastClickTime = 0;
	private UnLockResultListener mOnUnLockResult;

	public BleOpenDoor(Context context) {
		mContext = context.getApplicationContext();
		mBLE = BleManager.getInstance(mContext);
	}

	/**
	 * Same as the public initBle but also clears opDoorSuc; unLock uses it when exactly one key is
	 * given.
	 */
	private void initBle(final int cmd) {
		if (Build.VERSION.SDK_INT >= 18) {
			opDoorSuc = false;
			Log.e(TAG, "########## init BLE");
			mBluetoothAdapter = mBLE.getAdapter();

			mBLE.setServicesListener(mOnServiceDiscover);
			mBLE.setEventListener(mOnDataAvailable);
			mBLE.setDisconnectListener(mOnDisconnect);

			scanLeDevice(true);
		}
	}

	/**
	 * Each enabled scan posts a 500 ms timer before starting, so that timer stops the scan it
	 * belongs to; disabling only stops scanning.
	 */
	private void scanLeDevice(final boolean enable) {

		if (mBluetoothAdapter == null) {
			return;
		} else if (enable) {

			// After 500 ms, this retries while nothing was found, otherwise it connects. Auto mode
			// tries every key against every device; otherwise only the key at mpos is tried. If
			// retries run out with no device, connectBle finds nothing and closeBLE ends the
			// attempt.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mBluetoothAdapter.stopLeScan(mLeScanCallback);
					if (mBleDevices.size() == 0 && scanCount < 3) {
						scanLeDevice(true);
						scanCount += 1;
					} else {
						scanCount = 0;
						if (isAutoBleMode) {
							connectBle();
						} else {
							Log.e(TAG, "开始连接");
							connectBle(mKeyCaseItemList.get(mpos)
									.getLocalDirectory());
						}
					}
				}
			}, 500);
			mBluetoothAdapter.startLeScan(mLeScanCallback);// 启动扫描
		} else {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			Log.e(TAG, "onLeScan,name:" + device.getName() + "ressi=" + rssi);
			// Devices with no name are skipped because matching relies on the name.
			if (!mBleDevices.contains(device) && device.getName() != null) {
				mBleDevices.add(device);
			}
		}
	};

	private BleManager.ServiceDiscoverCallback mOnServiceDiscover = new BleManager.ServiceDiscoverCallback() {

		@Override
		public void onServicesDiscovered2(BluetoothGatt gatt) {
			// Notifications are enabled through message 1 on msgHandler rather than inline, so the
			// BleManager call runs on msgHandler's thread.
			gattCharacteristic = mBLE.getCharacteristic2();
			if (gattCharacteristic != null && mBLE != null) {
				// 0 表示断开连接并回调开锁结果，1 表示开启通知
				Message message = msgHandler.obtainMessage();
				message.what = 1;
				msgHandler.sendMessage(message);
			}
		}
	};

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that
	 * constructed this object. Message 0 disconnects and reports opDoorSuc as OK or FAILED;
	 * message 1 enables notifications.
	 */
	private Handler msgHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				mBLE.disconnect();
				mOnUnLockResult.onUnLockRes(opDoorSuc ? UnlockResult.OK
						: UnlockResult.FAILED);
				break;

			case 1:
				mBLE.enableNotification();
			}
		}
	};
	/**
	 * True from sending the key request until a key reply or closeBLE; the 3 s timer closes only
	 * while it is still true.
	 */
	private boolean isSendKey = false;
	/**
	 * Same rule as isSendKey, for the open request and its result reply.
	 */
	private boolean isSendOP = false;

	private BleManager.DataCallback mOnDataAvailable = new BleManager.DataCallback() {

		@Override
		public void onCharacteristicWritten(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			Log.e(TAG, "onCharWrite " + gatt.getDevice().getName()
					+ " write " + characteristic.getUuid().toString() + " -> ");
			Log.e(TAG, PacketUtil.toHexString(characteristic.getValue()));
		}

		@Override
		public void onDescriptorWritten(BluetoothGatt gatt,
				BluetoothGattDescriptor characteristic, int status) {
			// Fires once notifications are switched on, the point where the lock can answer, so
			// the handshake starts here.
			sendRequestPublicKey();

			// 开启定时器，3s内没收到蓝牙回复断开连接
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isSendKey) {
						Log.e(TAG, "没有公钥回复，关连接 ");
						closeBLE(isAutoBleMode);
					}
				}
			}, SENDANDREV_PERIOD);
		}

		@Override
		public void onCharacteristicChanged2(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			Log.e(TAG,
					"onCharChanged " + gatt.getDevice().getName() + " change "
							+ characteristic.getUuid().toString() + " -> ");
			Log.e(TAG, PacketUtil.toHexString(characteristic.getValue()));
			byte[] w_rec_data = characteristic.getValue();
			// Replies shorter than 20 bytes are ignored, which keeps the fixed indexes read below
			// inside the array.
			if (w_rec_data.length < 20) {
				Log.e(TAG, "收到门口机回复数据长度不够20");
				return;
			}
			if (transn != w_rec_data[2]) {
				transn = w_rec_data[2];

			} else {
				Log.e(TAG, "抛弃该回应包");
				return;
			}

			// Byte 5 is the reply type: 1 carries the public key, 3 carries the unlock result, and
			// other types are ignored.
			switch (w_rec_data[5]) {
			case 1:

				Log.e(TAG, "收到公钥数据,cmd[7]=" + w_rec_data[7]);
				isSendKey = false;
				// Byte 7 equal to 1 marks a usable key in byte 8.
				if (w_rec_data[7] == 1) {
					public_key = w_rec_data[8]; // 拿到公钥
					// 发送请求
					sendRequestOpenDoor(public_key);

					// 开启定时器，3s内没收到蓝牙回复断开连接
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (isSendOP) {
								Log.e(TAG, "没有收到开门回复，关连接 ");
								closeBLE(isAutoBleMode);
							}
						}
					}, SENDANDREV_PERIOD);
				}
				break;
			case 3:
				Log.e(TAG, "收到开锁结果");
				isSendOP = false;
				// Copies the encrypted payload starting at byte 7 and decrypts it with the key's
				// LocalDirectory and public_key; a second decoded byte of 0x01 means the door
				// opened.
				byte[] copyOfRange = PacketUtil.copyRange(w_rec_data, 7,
						12);
				String decode_data = PacketUtil.decrypt(copyOfRange,
						mKeyCaseItemList.get(mpos).getLocalDirectory(),
						public_key);
				byte[] decode_databytes = decode_data.getBytes();
				Log.e(TAG, "decode_data " + PacketUtil.toHexString(decode_databytes));
				if (decode_databytes[1] == 0x01) {
					opDoorSuc = true;
				}
				closeBLE(isAutoBleMode);
				break;
			}
		}
	};
	/**
	 * A dropped link ends the attempt the same way as a finished one.
	 */
	private BleManager.DisconnectCallback mOnDisconnect = new BleManager.DisconnectCallback() {

		@Override
		public void onDisconnected(BluetoothGatt gatt) {
			closeBLE(isAutoBleMode);
		}
	};

	/**
	 * Write type 1 is the platform's write-without-response type.
	 */
	private void sendBleCmd(byte[] data) {
		gattCharacteristic.setValue(data);// 对characteristic进行写操作--提交值
		gattCharacteristic.setWriteType(1);
		mBLE.writeCharacteristic(gattCharacteristic);
	}

	/**
	 * AppDigest is cut to at most 19 characters before the frame is built. The frame is split into
	 * 20-byte chunks written on a background thread 50 ms apart; count uses integer division, so a
	 * 60-byte packet gives three writes.
	 */
	private void sendRequestOpenDoor(final int public_key) {
		Log.e(TAG, "public_key:" + public_key);
		isSendOP = true;
		// 请求开门
		String AppDigest = mKeyCaseItemList.get(mpos).getAppDigest();
		if (AppDigest.length() >= 19) {
			AppDigest = AppDigest.substring(0, 19);
		}
		String keyStr = mKeyCaseItemList.get(mpos).getLocalDirectory();
		Log.e(TAG, "发送请求开门");
		final byte[] encrypt = PacketUtil.buildAppFrame(AppDigest, keyStr,
				public_key);
		final byte[] packet = PacketUtil.splitIntoPackets(encrypt);

		new Thread(new Runnable() {

			@Override
			public void run() {

				int count = packet.length / 20;
				for (int i = 0; i < count; i++) {
					byte[] copyOfRange = PacketUtil.copyRange(packet,
							i * 20, 20);
					Log.e(TAG, PacketUtil.toHexString(copyOfRange));
					sendBleCmd(copyOfRange);
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * DevDigest must hold at least 10 characters, since its first 10 go into the handshake frame;
	 * that frame is sent in a single write, unlike the open request.
	 */
	private void sendRequestPublicKey() {
		isSendKey = true;
		String devDigest = mKeyCaseItemList.get(mpos).getDevDigest();
		devDigest = devDigest.substring(0, 10);
		Log.e(TAG, "发送请求公钥" + ",mpos=" + mpos);
		byte[] wrapPacket = PacketUtil.splitIntoPackets(PacketUtil
				.buildHandshakeFrame(devDigest));
		sendBleCmd(wrapPacket);
	}

	/**
	 * Clearing both flags first makes any pending 3 s timer do nothing. Message 0 is posted rather
	 * than handled here, so the disconnect and the listener call run on msgHandler's thread. The
	 * static auto-mode flag is cleared only when true is passed.
	 */
	public void closeBLE(boolean isAutoBleMode) {
		Log.e(TAG, "closeBLE");
		isSendKey = false;
		isSendOP = false;
		mBleDevices.clear();
		scanLeDevice(false);
		Message message = msgHandler.obtainMessage();
		message.what = 0;
		msgHandler.sendMessage(message);
		if (isAutoBleMode) {
			BleOpenDoor.isAutoBleMode = false;
		}
	}

	/**
	 * Tries devices in scan order, resetting mpos for each and advancing it through the keys until
	 * the device name contains a key's LocalDirectory. For example, with keys "A1" and "B2" and a
	 * device "Door-B2", mpos goes 0 → 1, connect is called, and mpos stays 1 for the handshake. A
	 * failed connect moves on to the next device; if no connect succeeds, closeBLE ends the
	 * attempt.
	 */
	public void connectBle() {
		mBluetoothAdapter.getBondedDevices();
		boolean isDevOrderMatch = false;
		boolean connect_result = false;
		for (BluetoothDevice dev : mBleDevices) {
			mpos = 0;
			if (dev.getName() != null) {
				for (KeyBean keyItem : mKeyCaseItemList) {
					if (dev.getName().contains(keyItem.getLocalDirectory()) && mBLE != null) {
						Log.e(TAG, "########## connect BLE");
						Log.e(TAG, "连接" + dev.getName());
						connect_result = mBLE.connect(dev.getAddress());
						isDevOrderMatch = true;
						break;
					} else {
						mpos++;
					}
				}
				if (isDevOrderMatch) {
					if (connect_result) {
						break;
					}
				}
			}
		}
		if (!connect_result) {
			closeBLE(isAutoBleMode);
		}
	}

	/**
	 * Connects to the first scanned device whose name contains localDirectory; if none matches or
	 * the connect fails, closeBLE ends the attempt.
	 */
	public void connectBle(String localDirectory) {
		boolean connect_result = false;

		for (BluetoothDevice dev : mBleDevices) {
			if (dev.getName() != null && dev.getName().contains(localDirectory)) {
				Log.e(TAG, "########## connect BLE");
				Log.e(TAG, "连接" + dev.getName());
				connect_result = mBLE.connect(dev.getAddress());
				break;
			} else {
				Log.e(TAG, "不是该设备");
			}
		}

		if (!connect_result) {
			closeBLE(isAutoBleMode);
		}
	}

	/**
	 * Registers the callbacks and starts scanning on API 18 and above; unlike the private
	 * overload, it leaves opDoorSuc as it was.
	 */
	public void initBle() {
		if (Build.VERSION.SDK_INT >= 18) {
			Log.e(TAG, "########## init BLE");
			mBluetoothAdapter = mBLE.getAdapter();
			mBLE.setServicesListener(mOnServiceDiscover);
			mBLE.setEventListener(mOnDataAvailable);
			mBLE.setDisconnectListener(mOnDisconnect);

			scanLeDevice(true);
		}
	}

	public boolean isBluetoothEnabled() {
		return mBLE.isEnabled();
	}

	public void trueOffBluetooth() {
		mBLE.disable();
	}

	public void trueOnBluetooth() {
		mBLE.enable();
	}

	/**
	 * Ignores null arguments and any call within 3 s of the last accepted one, without calling the
	 * listener. With an empty list, the list and listener are stored but nothing starts.
	 */
	public void unLock(List<KeyBean> KeyCaseItem_list,
			UnLockResultListener mOnUnLockResult) {
		if (KeyCaseItem_list == null || mOnUnLockResult == null) {
			return;
		}
		long time = System.currentTimeMillis();
		if ((time - lastClickTime) < 3000) {
			return;
		}

		this.mOnUnLockResult = mOnUnLockResult;
		lastClickTime = time;

		mKeyCaseItemList = KeyCaseItem_list;
		if (mKeyCaseItemList.size() == 1) {
			initBle(0);
		} else if (mKeyCaseItemList.size() > 1) {
			initBle();
		}
	}

}
