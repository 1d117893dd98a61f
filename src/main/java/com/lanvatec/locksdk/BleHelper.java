/*
 * Runs a single BLE link to the lock through a bound BtSmartService. setConnectDevice picks the
 * target and the protocol version, and connect binds the service. Once the link is up,
 * notifications are enabled (plus indications for version 1), and DeviceHandler marks the link
 * connected when the service confirms. Only one task runs at a time: curCb holds its callback,
 * guarded by a 12 s timeout. sendMsg cuts each frame into 20-byte writes, and bleUartRxHandler
 * rebuilds replies and delivers them until waitCount reaches zero. Completion, error, timeout and
 * disconnect all finish through endTask, which clears the task before calling back.
 */
package com.lanvatec.locksdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import com.lanvatec.locksdk.base.BLEMessage;
import com.lanvatec.locksdk.csr.BtSmartService;

import java.util.UUID;

public class BleHelper {
	protected static final String	TAG = "BLELink";

	/* BLE Request ID */
	private static final int REQUEST_DATA_FROM_SERVER		= 4;
	/**
	 * These ids are passed to BtSmartService and come back under "CLIENTREQUESTID". DeviceHandler
	 * uses REQUEST_DATA_FROM_SERVER to tell the notification step from the indication step.
	 */
	private static final int REQUEST_DATA_FROM_SERVER_IND	= 6;
	private static final int REQUEST_DATA_TO_SERVER			= 5;
	private static final int REQUEST_DATA_TO_SERVER_WRITE	= 7;

	/* GOOWI LINK SERVICE */
	private static final UUID UUID_GOOWI_BLELINK_SERVICE	=  UUID.fromString("A08F7710-C37C-11E3-99CC-0228AC012A70");
	/**
	 * Version 1 uses this service's notify, command, indicate and write characteristics. Version 2
	 * uses only the three V2 ids, with no indication or status-packet step.
	 */
	private static final UUID UUID_GOOWI_BLELINK_NOTIFY		=  UUID.fromString("B34AE89E-C37C-11E3-940E-0228AC012A70");
	private static final UUID UUID_GOOWI_BLELINK_COMMAND	=  UUID.fromString("BB8A27E0-C37C-11E3-B953-0228AC012A70");
	private static final UUID UUID_GOOWI_BLELINK_INDICATE	=  UUID.fromString("BB8A27E2-C37C-11E3-B954-0228AC012A70");
	private static final UUID UUID_GOOWI_BLELINK_WRITE		=  UUID.fromString("BB8A27E3-C37C-11E3-B954-0228AC012A70");

	private static final UUID UUID_GOOWI_BLELINK_SERVICE_V2	=  UUID.fromString("00005500-D102-11E1-9B23-00025B00A5A6");
	private static final UUID UUID_GOOWI_BLELINK_NOTIFY_V2	=  UUID.fromString("00005502-D102-11E1-9B23-00025B00A5A6");
	private static final UUID UUID_GOOWI_BLELINK_COMMAND_V2	=  UUID.fromString("00005501-D102-11E1-9B23-00025B00A5A6");

	/**
	 * CONNECTING runs from connect until the service confirms setup, then the state becomes
	 * CONNECTED. disconnect always resets it to DISCONNECTED.
	 */
	protected static final int	CONNECTSTATE_DISCONNECTED = 1;
	protected static final int	CONNECTSTATE_CONNECTING = 2;
	protected static final int	CONNECTSTATE_CONNECTED = 3;

	protected static final byte	PACKET_STATUS_START = 0x22;
	protected static final byte	PACKET_STATUS_COMPLETE = 0x33;

	/* BLE Max Payload 20 bytes */
	private static final int	MAX_BLE_UART_PACKET_SIZE = 20;

	/**
	 * Holds a reply split over several notifications. It is null when nothing is pending, and
	 * index counts the bytes filled so far.
	 */
	private byte[] buffer;
	private int index;

	private Context context;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothDevice connectDevice = null;
	private BtSmartService mService = null;
	private boolean mBound = false;
	private int _connectedState = CONNECTSTATE_DISCONNECTED;
	/**
	 * Version 1 frame counter carried in the status packets and incremented after each sent frame.
	 */
	private int mPacketSequence = 1;
	/**
	 * Set to 1 or 2 by setConnectDevice; it selects the UUID set every request uses.
	 */
	private int version = 1;

	/**
	 * Bound to the constructing thread's looper, so timeouts, delayed deliveries and posted
	 * disconnects all run on that thread.
	 */
	private Handler mHandler = new Handler();
	protected long timeout = 12 * 1000;



	private ServiceConnection mServiceConnection = new ServiceConnection() {

		// Once bound, the service is asked to connect to the chosen device, and setup continues in
		// mBLEListener.
		public void onServiceConnected(ComponentName className, IBinder rawBinder) {
			mService = ((BtSmartService.LocalBinder)rawBinder).getService();
			if(mService != null)
				mService.connectAsClient(connectDevice, mBLEListener);
		}

		public void onServiceDisconnected(ComponentName classname) {
			disconnect();
		}
	};

	private BtSmartService.IBLEListener mBLEListener = new BtSmartService.IBLEListener() {

		@Override
		public void onBLEConnected() {
			// The first setup step enables notifications on the reply characteristic;
			// DeviceHandler finishes the rest.
			if(mService != null) {
				if(version == 1) {
					mService.requestCharacteristicNotification(REQUEST_DATA_FROM_SERVER
							, UUID_GOOWI_BLELINK_SERVICE, UUID_GOOWI_BLELINK_NOTIFY, mDeviceHandler);
				}
				else{
					mService.requestCharacteristicNotification(REQUEST_DATA_FROM_SERVER
							, UUID_GOOWI_BLELINK_SERVICE_V2, UUID_GOOWI_BLELINK_NOTIFY_V2, mDeviceHandler);
				}
			}
		}

		@Override
		public void onBLEDisconnected() {
			Log.e("LanvatecLib", "蓝牙断开连接");
			// Only an established link is torn down here. While connecting, the error or timeout
			// path handles the failure.
			if(_connectedState == CONNECTSTATE_CONNECTED) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						disconnect();
					}
				});
			}
		}

		@Override
		public void onBLEError() {
			Log.e("LanvatecLib", "连接失败");
			// The task ends with BLE_ERROR first, so the caller sees that error rather than the
			// Disconnected that disconnect's own endTask would report.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					endTask(false, BLEConst.BLEError.BLE_ERROR,null);
					disconnect();
				}
			});
		}
	};

	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Only addresses starting with "64" reach the listener, with colons removed so they
			// fit setConnectDevice.
			if (findDeviceCB!=null  && device.getAddress().startsWith("64")  ) {
				findDeviceCB.onFindDevice(device.getAddress().replace(":",""));
			}
		}
	};

	Runnable timeOutCallback = new Runnable() {
		@Override
		public void run() {
			// A timeout while connected means a command got no reply, and the link stays up. A
			// timeout while connecting reports Connect_TimeOut and then drops the half-built link.
			if(getConnected()) {
				endTask(false, BLEConst.BLEError.Operate_TimeOut,null);
			}
			else{
				endTask(false, BLEConst.BLEError.Connect_TimeOut,null);
				disconnect();
			}
		}
	};

	/**
	 * Callback of the single running task; null means idle.
	 */
	private IInnerCB curCb;
	private int waitCount; //等待命令的数量
	private final DeviceHandler mDeviceHandler = new DeviceHandler();

	public interface IInnerCB {
		void onCallBack(boolean success, BLEConst.BLEError error, final BLEMessage data);
	}

	IBLEFindDevice findDeviceCB;
	public interface IBLEFindDevice {
		void onFindDevice(String mac);
	}

	public BleHelper(Context context) {
		this.context = context;
		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		openBluetooth();
	}

	/**
	 * enable only starts switching the radio on, so Bluetooth may still be off when this returns.
	 */
	public void openBluetooth() {
		if(!bluetoothAdapter.isEnabled()){
			bluetoothAdapter.enable();
		}
	}

	/**
	 * 设置连接的设备
	 */
	public boolean setConnectDevice(String mac){
		// Expects 12 characters with no separators. Example: "6472D8A1B2C3" selects version 1 and
		// becomes "64:72:D8:A1:B2:C3", while any other prefix selects version 2. getRemoteDevice
		// throws rather than returning false for an invalid address.
		if(mac == null || mac.length()!=12)
			return false;
		if(mac.startsWith("6472D8"))
			this.version = 1;
		else
			this.version = 2;
		int len = 6;
		String sMac = mac.substring(0,2);
		for(int i=1;i<len;i++){
			sMac += ":"+mac.subSequence(i*2,i*2+2);
		}
		connectDevice = bluetoothAdapter.getRemoteDevice(sMac);
		return true;
	}

	public String getConnectDevice(){
		return connectDevice.getAddress().replace(":","");
	}

	/**
	 * 是否连接
	 */
	public boolean getConnected(){return _connectedState == CONNECTSTATE_CONNECTED;}

	/**
	 * 连接设备
	 */
	public void connect(final IBLEOperate callback){
		// Clearing the old link first also fails any running task with Disconnected. With no
		// device chosen, the result is NoSignal.
		disconnect();
		if(connectDevice == null){
			callback.onCompleted(false, BLEConst.BLEError.NoSignal,null);
			return;
		}
		Log.i("LanvatecLib", "开始连接...");
		// The connect task occupies curCb, so a command issued during connection gets Operating.
		// The service is bound only if the task was accepted.
		if(startTask(new IInnerCB() {
			@Override
			public void onCallBack(boolean success, BLEConst.BLEError error, BLEMessage data) {
				if (success){
					callback.onCompleted(true, BLEConst.BLEError.None, null);
				}
				else{
					callback.onCompleted(false, error, null);
				}
			}
		})){
			Intent gattServiceIntent = new Intent(context, BtSmartService.class);
			mBound = context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
			_connectedState = CONNECTSTATE_CONNECTING;
		}
	}

	/**
	 * 断开连接
	 */
	public void disconnect(){
		// The state is reset first so that callbacks fired by endTask below see the link as down.
		_connectedState = CONNECTSTATE_DISCONNECTED;
		if (mService != null) {
			mService.disconnect();
			mService = null;
		}
		if (mBound) {
			context.unbindService(mServiceConnection);
			mBound = false;
		}
		endTask(false, BLEConst.BLEError.Disconnected,null);
	}

	protected void scanLeDevice(boolean enable, IBLEFindDevice findDeviceCB) {
		if (enable) {
			this.findDeviceCB = findDeviceCB;
			bluetoothAdapter.startLeScan(mLeScanCallback);
		} else {
			bluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	/**
	 * 发送蓝牙信号
	 * @param cb 回调
	 * @param waitCount 需要接收的返回包数量
	 */
	protected void sendMsg(byte[] _data, IInnerCB cb, int waitCount) {
		// Sending while not connected fails at once with Disconnected, and a busy helper fails
		// with Operating through startTask.
		if(_connectedState!=CONNECTSTATE_CONNECTED){
			if(cb != null)
				cb.onCallBack(false, BLEConst.BLEError.Disconnected,null);
			return;
		}
		if(!startTask(cb)){
			return;
		}
		// The task ends only on the waitCount-th decoded reply.
		this.waitCount = waitCount;
		int id = REQUEST_DATA_TO_SERVER;
		int[] BLE_MTU = {MAX_BLE_UART_PACKET_SIZE};
		int len, remain;
		int offset;
		byte[] data;
		len = _data.length;
		offset = 0;
		remain = 0;
		if(version == 1)
			reportPacketStatus(mPacketSequence, len, PACKET_STATUS_START);
		// Example: a 25-byte frame goes out as writes of 20 and 5 bytes. Version 1 brackets them
		// with START and COMPLETE status packets carrying the same sequence and length.
		while((len - offset) > 0) {
			remain = Math.min(len - offset, BLE_MTU[0]);
			data = new byte[remain];
			System.arraycopy(_data, offset, data, 0, remain);
			if(version == 1)
				mService.writeCharacteristicValue(id, UUID_GOOWI_BLELINK_SERVICE,
						UUID_GOOWI_BLELINK_COMMAND, data, mDeviceHandler);
			else
				mService.writeCharacteristicValue(id, UUID_GOOWI_BLELINK_SERVICE_V2,
						UUID_GOOWI_BLELINK_COMMAND_V2, data, mDeviceHandler);
			offset += remain;
		}
		if(version == 1){
			reportPacketStatus(mPacketSequence, len, PACKET_STATUS_COMPLETE);
			mPacketSequence = mPacketSequence + 1;
		}
	}

	private void reportPacketStatus(int sequence, int len, byte status) {
		// Example: sequence 1, length 25, START gives hex 01 00 22 19 00 (sequence low/high,
		// status, length low/high).
		byte pkt[] = new byte[5];

		pkt[0] = (byte)(sequence & 0xff);
		pkt[1] = (byte)((sequence >> 8) & 0xff);
		pkt[2] = status;
		pkt[3] = (byte)(len & 0xff);
		pkt[4] = (byte)((len >> 8) & 0xff);
		if(mService != null)
			mService.writeCharacteristicValue(REQUEST_DATA_TO_SERVER_WRITE, UUID_GOOWI_BLELINK_SERVICE,
					UUID_GOOWI_BLELINK_WRITE, pkt, mDeviceHandler);
	}
	/**
	 * 接收蓝牙信号
	 */
	private void bleUartRxHandler(byte[] data) {
		// Notifications that arrive with no running task are dropped, including fragments of a
		// late reply.
		if(curCb == null || data == null){
			return;
		}
		Log.i(TAG,"接受到信息..........");
		final BLEMessage msg;
		if(buffer == null){
			if(data.length < 2){
				data = null;
			}
			else{
				// Byte 1 plus 4 gives the frame length. Example: byte 1 = 30 means 34 bytes, so a
				// 20-byte first notification is buffered and the next 14 bytes complete it. A
				// first notification under 2 bytes counts as a format error.
				int len = (data[1] & 0xFF)+4;
				if(len>data.length){
					buffer = new byte[len];
					System.arraycopy(data, 0, buffer, 0, data.length);
					index = data.length;
					return;
				}
			}
		}
		else{
			// A fragment that would overrun the expected length discards the partial frame and
			// leads to DataFormatError.
			if(data.length > buffer.length - index){
				buffer = null;
				data = null;
			}
			else{
				System.arraycopy(data, 0, buffer, index, data.length);
				index += data.length;
				if(index< buffer.length)
					return;
				data = buffer;
				buffer = null;
			}
		}
		msg = data == null ? null : BLEMessage.decode(data);
		// Delivery waits 50 ms on mHandler. curCb is checked again because a timeout or disconnect
		// may have ended the task in the meantime.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(curCb == null)
					return;
				if(msg!=null){
					waitCount--;
					// The last expected reply ends the task, so its callback sees hasTask false.
					// Earlier replies go to curCb while hasTask is still true.
					if(waitCount == 0){
						endTask(true, BLEConst.BLEError.None, msg);
					}
					else{
						curCb.onCallBack(true, BLEConst.BLEError.None, msg);
					}
				}
				else{
					endTask(false, BLEConst.BLEError.DataFormatError,null);
				}
			}
		},50);
	}

	private void onStatusPacketReceived(int sequence, int len, byte status) {
	}

	/**
	 * A second caller gets Operating at once and nothing is queued. Each accepted task restarts
	 * the 12 s timeout.
	 */
	private boolean startTask(IInnerCB cb){
		if(curCb != null) {
			if(cb != null)
				cb.onCallBack(false, BLEConst.BLEError.Operating, null);
			return false;
		}
		curCb = cb;
		mHandler.removeCallbacks(timeOutCallback);
		mHandler.postDelayed(timeOutCallback,timeout);
		return true;
	}

	public void endTask(boolean success, BLEConst.BLEError error, BLEMessage data){
		// The task fields are cleared before the callback runs, so the callback may start the next
		// task. BLEPortal relies on this when a finished connect goes straight into the key check.
		IInnerCB cb = curCb;
		waitCount = 0;
		curCb = null;
		mHandler.removeCallbacks(timeOutCallback);
		if (cb!=null)
			cb.onCallBack(success,error, data);
	}

	public boolean hasTask(){
		// True only while a multi-reply task still expects more replies.
		return waitCount>0;
	}

	private class DeviceHandler extends Handler {
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case 3: // characteristic value received
					Bundle data = msg.getData();
					byte[] bytes = data.getByteArray("CVALUE");
					UUID charUuid = ((ParcelUuid) data.getParcelable("CHARUUID")).getUuid();
					if (charUuid.compareTo(UUID_GOOWI_BLELINK_NOTIFY) == 0 || charUuid.compareTo(UUID_GOOWI_BLELINK_NOTIFY_V2) == 0) {
						bleUartRxHandler(bytes);
					}
					if (charUuid.compareTo(UUID_GOOWI_BLELINK_INDICATE) == 0 && 5 == bytes.length) {
						int sequence = ((bytes[1]&0xFF) << 8) | (bytes[0]&0xFF);
						int _len = (((bytes[4]&0xFF) << 8) | (bytes[3]&0xFF));
						onStatusPacketReceived(sequence, _len, bytes[2]);
					}
					break;
				// If this message carries REQUEST_DATA_FROM_SERVER, notification is requested
				// again; any other id requests the indication instead.
				case 5: // req enable
					if (mService == null) return;
					if (msg.getData().getInt("CLIENTREQUESTID") == REQUEST_DATA_FROM_SERVER) {
						if(version==1)
							mService.requestCharacteristicNotification(REQUEST_DATA_FROM_SERVER, UUID_GOOWI_BLELINK_SERVICE,
								UUID_GOOWI_BLELINK_NOTIFY, mDeviceHandler);
						else
							mService.requestCharacteristicNotification(REQUEST_DATA_FROM_SERVER, UUID_GOOWI_BLELINK_SERVICE_V2,
									UUID_GOOWI_BLELINK_NOTIFY_V2, mDeviceHandler);
					} else {
						mService.requestCharacteristicIndication(REQUEST_DATA_FROM_SERVER_IND, UUID_GOOWI_BLELINK_SERVICE,
								UUID_GOOWI_BLELINK_INDICATE, mDeviceHandler);
					}
					break;
				// For version 1, the notification confirmation triggers the indication request,
				// and the next confirmation while CONNECTING marks the link connected. For version
				// 2, the first confirmation marks it connected.
				case 9: // set enable
					if (mService == null) return;
					if (msg.getData().getInt("CLIENTREQUESTID") == REQUEST_DATA_FROM_SERVER && version==1) {
						mService.requestCharacteristicIndication(REQUEST_DATA_FROM_SERVER_IND, UUID_GOOWI_BLELINK_SERVICE,
								UUID_GOOWI_BLELINK_INDICATE, mDeviceHandler);
					}
					else if (_connectedState == CONNECTSTATE_CONNECTING) {
						Log.e("LanvatecLib", "蓝牙服务连接上");
						_connectedState = CONNECTSTATE_CONNECTED;
						// Success reaches the connect callback 500 ms after the state change.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								endTask(true,BLEConst.BLEError.None,null);
							}
						},500);
					}
					break;
				default:
					break;
			}
		}
	};
}
