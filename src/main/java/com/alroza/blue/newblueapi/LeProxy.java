/*
 * Wraps a bound BLE service as one shared instance: it sends text or byte commands to door and
 * elevator devices, reassembles their notification replies and reports the results as local
 * broadcasts. Call init first: it binds the service and stores the activity and key that the
 * constructor checks, and onServiceConnected then hands the binder to setBleService, which
 * registers mBleCallBack. Outgoing commands are built by BlueProtocol in write (older devices,
 * walked by indexSize), tongBuWrite and newWrite (newer devices, queued in writeDatas), writeVein
 * and writeUpdateDev, then cut into 20-byte packets sent on timed delays. Each notification goes
 * through onNotify, which adds it to mBuffer or mBytes and routes it to the bulk, new-device or
 * old-device parser. Those parsers broadcast ACTION_DATA_AVAILABLE or ACTION_COMPLETE and may send
 * the next pending command. Parsing state lives in shared fields rather than per request, so only
 * one exchange can be in progress at a time.
 */
package com.alroza.blue.newblueapi;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.ble.ble.BleService;
import com.ble.ble.a_2;
import com.google.gson.Gson;
import com.alroza.blue.newblueapi.entity.BlueInfoEntity;
import com.alroza.blue.newblueapi.entity.CardLog;
import com.alroza.blue.newblueapi.entity.NewBackEntity;
import com.alroza.blue.newblueapi.entity.OpenOrderEntity;
import com.alroza.blue.newblueapi.entity.PrivateScriteEntity;
import com.alroza.blue.newblueapi.entity.Register;
import com.alroza.blue.newblueapi.entity.TimeOrderEntity;
import com.alroza.blue.newblueapi.entity.VeinEntity;
import com.yhw.wan.demo.MainActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Activity调用BleService的封装类
 *
 */
public class LeProxy {
    private static final String TAG = "LeProxy";
    public static final boolean DEBUG = false;

    /**
     * Extra keys and actions are short strings with a leading dot and no package prefix, so
     * receivers must use these constants rather than retyping the text.
     */
    public static final String EXTRA_ADDRESS = ".LeProxy.EXTRA_ADDRESS";
    public static final String EXTRA_UUID = ".LeProxy.EXTRA_UUID";

    /**
     * Broadcast from onServicesDiscovered 250 ms after the notification request, not from
     * onConnected.
     */
    public static final String ACTION_GATT_CONNECTED = ".LeProxy.ACTION_GATT_CONNECTED1";
    public static final String ACTION_GATT_DISCONNECTED = ".LeProxy.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = ".LeProxy.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = ".LeProxy.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = ".LeProxy.EXTRA_DATA";

    public static final String ACTION_RSSI_AVAILABLE = ".LeProxy.ACTION_RSSI_AVAILABLE";
    public static final String EXTRA_RSSI = ".LeProxy.EXTRA_RSSI";

    public static final String ACTION_MTU_CHANGED = ".LeProxy.ACTION_MTU_CHANGED";
    public static final String EXTRA_MTU = ".LeProxy.EXTRA_MTU";

    /**
     * Carries EXTRA_DATA as a boolean; true marks the end of a command sequence and false marks a
     * failed reply.
     */
    public static final String ACTION_COMPLETE = ".LeProxy.ACTION_COMPLETE";

    public final static String ACTION_CONNECT_TIMEOUT = ".LeProxy.ACTION_CONNECT_TIMEOUT";
    public final static String ACTION_CONNECT_ERROR = ".LeProxy.ACTION_CONNECT_ERROR";

    public final static String ACTION_REG_DATA_AVAILABLE = ".LeProxy.ACTION_REG_DATA_AVAILABLE";

    //任意设备返回的枚举类
    public static final String EXTRA_CODE = ".LeProxy.EXTRA_CODE";
    public static final String EXTRA_TYPE = ".LeProxy.EXTRA_TYPE";
    public static final String EXTRA_MESSAGE = ".LeProxy.EXTRA_MESSAGE";

    //签到和刷卡数据类型
    public static final String EXTRA_COUNT = ".LeProxy.EXTRA_COUNT"; //总数
    public static final String EXTRA_PHONE_MAC = ".LeProxy.EXTRA_PHONE_MAC";
    public static final String EXTRA_TIME = ".LeProxy.EXTRA_TIME";

    //注册人员回复
    public static final String EXTRA_STATUS = ".LeProxy.EXTRA_STATUS";

    public static final String EXTRA_REGISTER = ".LeProxy.EXTRA_REGISTER";
    public static final String EXTRA_REGISTER_AND_LOSS = ".LeProxy.EXTRA_REGISTER_AND_LOSS";//是否同时注册和挂失

    //公共属性
    public static final String EXTRA_NOTE = ".LeProxy.EXTRA_NOTE";
    public static final String EXTRA_MARK = ".LeProxy.EXTRA_MARK";

    public static final String EXTRA_DEV_TYPE = ".LeProxy.EXTRA_DEV_TYPE";//设备型号
    public static final String EXTRA_VERSION_CODE = ".LeProxy.EXTRA_VERSION_CODE";//蓝牙版本号

    public static final String EXTRA_REG_FLAG = ".LeProxy.EXTRA_REG_FLAG";
    public static final String EXTRA_REG_DATA = ".LeProxy.EXTRA_REG_DATA";

    public static final String EXTRA_MAC = ".LeProxy.EXTRA_MAC";

    /**
     * Result codes are one-character strings; newDeviceProcess takes the first character of the
     * third comma field as the code and only "0" and "5" let a queued sync continue.
     */
    public static final String SUCESSE = "0";
    public static final String FAIL = "1";
    public static final String CHECK_ERROR="2";
    public static final String PSW_ERROR = "3";
    public static final String DATA_ERROR = "4";
    public static final String RE_REG_USER_INFO = "5"; //重复注册用户信息
    public static final String NO_SUPPORT_REG = "6"; //不支持人员注册
    public static final String NEED_UPDATE_TIME="7";//需要更新时间
    public static final String UPDATE_FAILE="8";//修改失败
    public static final String WUYE_CLOSE="9"; //物业关门

    /**
     * The stored value is compared in send(String, byte[]) and enableNotification(String) to
     * choose the service and characteristic UUID group, so set it before connecting; otherwise
     * notifications and writes may use different groups.
     */
    public void setmCurrentType(String mCurrentType) {
        this.mCurrentType = mCurrentType;
    }

    public String getCurrentType() {
        return mCurrentType;
    }

    private String mCurrentType = "";


    /**
     * Null until onServiceConnected delivers the binder; the public wrappers check for null and
     * return false, null or an empty list.
     */
    private BleService mBleService;
    /**
     * Created on the first getInstance call and never replaced, so the key check in the
     * constructor runs only once per process.
     */
    private static LeProxy mInstance;
    /**
     * Result of the key check; send, connect, isConnected and notification setup return false
     * while it is false.
     */
    private boolean isTrueKey;
    /**
     * Read only by the constructor, which uses its application context for the key check.
     */
    private static Activity mActivity;
    private static String appKey = "";

    /**
     * Three UUID groups (default, XMT and FINGER); each group has a service, a write
     * characteristic and a notify characteristic, and mCurrentType selects the group.
     */
    private final String SERVICE_UUID = "";             //服务UUID
    private final String CHARACTER_UUID = "";           //特征UUID
    private final String NOTIFY_UUID = "";              //读取数据的UUID

    private final String XMT_SERVICE_UUID = "";             //服务UUID
    private final String XMT_CHARACTER_UUID = "";           //特征UUID
    private final String XMT_NOTIFY_UUID = "";              //读取数据的UUID

    private final String FINGER_SERVICE_UUID = "";             //服务UUID
    private final String FINGER_CHARACTER_UUID = "";           //特征UUID
    private final String FINGER_NOTIFY_UUID = "";              //读取数据的UUID

    /**
     * Last frame built by write(); after a valid card-log record oldDeviceProcess patches its tail
     * and resends it.
     */
    private byte[] messageData; //发送到蓝牙设备的数据
    /**
     * Copy of the list last passed to write(); oldDeviceProcess reads the type of the item at
     * indexSize to decide how to parse the reply.
     */
    private List<Register> tongBuShuJuData; //需要同步到蓝牙硬件的数据集合

    private final String OPEN_ELEVATOR_SUCCESS = "";

    private final String OPEN_ELEVATOR_FAIL = "";


    private final String FIRST_ANSY_BACK = "";


    private final String UNSUPPORT_ANSY = "";


    private final String ANSYED_BACK = "";


    private final String REPORT_LOSS_SUCCESS = "";


    private final String FIRST_REPLACE_SUCCESS = "";


    private final String REPLACE_SUCCESS = "";


    private final String FIRST_DELET_SUCCESS = "";


    private final String DELET_SUCCESS = "";


    private final String STATE_DIRECTLY_LADDER_SUCCESS = "";


    private final String STATE_DIRECTLY_LADDER_FAIL = "";


    private final String SET_EQUIPMENT_SUCCESS = "";


    private final String SET_EQUIPMENT_FAIL = "";


    private final String SET_SYSTEM_SWIF_SUCCESS = "";


    private final String SET_SYSTEM_SWIF_FAIL = "";


    private final String SET_PERMISSIONS = "000000000000";



    /**
     * Raw bytes of a bulk reply, header included; saveJMXXProcess skips the first 16 bytes.
     */
    private byte[] mBytes; //用于保存大量数据传输时替代mBuffer
    /**
     * While true, onNotify adds every chunk to mBytes and skips text parsing until dataLength
     * drops below zero.
     */
    private boolean isTransing = false; //标记大量数据
    /**
     * Bytes still expected in the current bulk reply; counts down by each chunk's length.
     */
    private int dataLength;  //标记数据长度

    private boolean isReceiver;
    /**
     * FIFO queue for tongBuWrite; runTongBuData removes one item per call, and newDeviceProcess
     * calls it again after a reply with code "0" or "5".
     */
    private List<Register> writeDatas; //需要同步到蓝牙硬件的数据集合

    /**
     * Position in tongBuShuJuData of the command now waiting for a reply; reset to 0 when a
     * sequence ends.
     */
    private int indexSize = 0;
    /**
     * Record number written into the repeated card-log request; it starts at 1 and only grows, and
     * as a short it turns negative after 32767.
     */
    private short recordCounter = 1;
    /**
     * Text gathered from notification chunks; null means no reply is being gathered, and it is
     * recreated on the next chunk.
     */
    private StringBuffer mBuffer = null;

    /**
     * The instance is created lazily; calling this before init leaves mActivity null, so the key
     * check fails for the life of the instance.
     */
    public static LeProxy getInstance() {
        if (mInstance == null) {
            mInstance = new LeProxy();
        }
        return mInstance;
    }


    /**
     * 绑定BleService, 并保存用于校验的appKey
     */
    public static LeProxy init(Activity activity, String key) {
        // bindService works asynchronously and its result is ignored; mBleService stays null until
        // onServiceConnected runs. mActivity and appKey are set before getInstance so that a
        // first-time constructor can check the key; if the instance already exists, a new key is
        // never checked.
        Intent intent = new Intent(activity, BleService.class);
        boolean bindService = activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mActivity = activity;
        appKey = key;
        return getInstance();
    }

    /**
     * Static so that release unbinds the same connection object that init bound; on disconnect
     * nothing is cleared and mBleService keeps its old reference.
     */
    private static final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LeProxy.getInstance().setBleService(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Throws if this activity never bound through init, since unbindService rejects unknown
     * connections.
     */
    public static void release(Activity activity) {
        activity.unbindService(mConnection);
    }



    /**
     * isTrueKey becomes true only when verificationSign returns exactly "true"; null, empty or any
     * other text leaves it false.
     */
    private LeProxy() {

        if (mActivity != null) {
            MainActivity mainActivity = new MainActivity();

            String result = mainActivity.verificationSign(mActivity.getApplicationContext(), appKey);
            if (!TextUtils.isEmpty(result) && result.equals("true")) {
                isTrueKey = true;
            } else {
                isTrueKey = false;
            }
        }

    }

    /**
     * Empty body: log calls only build their strings and output nothing.
     */
    private void log(String msg) {
    }


    /**
     * Returns false before binding; otherwise looks up the gatt and characteristic for the address
     * and the two UUIDs and passes them to the two-argument overload.
     */
    private boolean enableNotification(String address, UUID serviceUUID, UUID task) {
        if (mBleService == null) return false;

        BluetoothGatt gatt = mBleService.b(address);
        BluetoothGattCharacteristic characteristic = com.ble.ble.b.a.a(gatt, serviceUUID, task);

        log("gatt=" + gatt + ", characteristic=" + characteristic);

        return enableNotification(gatt, characteristic);
    }

    /**
     * Returns false when the service is not bound, so the address overload never reaches the
     * service in that state.
     */
    private boolean enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (mBleService != null) {
            return mBleService.a(gatt, characteristic, true);
        }
        return false;
    }

    //按当前设备类型开启通知
    private boolean enableNotification(String address) {
        // Without a valid key no notification is requested, so no replies reach onNotify.
        if (!isTrueKey) return false;
        if (mCurrentType.equals("")) {
            return enableNotification(address, UUID.fromString(FINGER_SERVICE_UUID), UUID.fromString(FINGER_NOTIFY_UUID));
        } else if (mCurrentType.equals("")) {
            return enableNotification(address, UUID.fromString(XMT_SERVICE_UUID), UUID.fromString(XMT_NOTIFY_UUID));
        } else {
            return enableNotification(address, UUID.fromString(SERVICE_UUID), UUID.fromString(NOTIFY_UUID));
        }

    }

    /**
     * 与BleService进行数据的实时交流传输
     */

    private final a_2 mBleCallBack = new a_2() {
        // Guard so that several onServicesDiscovered calls within 250 ms request notifications and
        // broadcast ACTION_GATT_CONNECTED only once; the timer task clears it.
        private boolean isFindDev = false;

        // Only logs and passes the address and 1000 to the service; the connected broadcast is
        // sent later from onServicesDiscovered.
        @Override
        public void onConnected(String address) {
            Log.e(TAG, "onConnected() - " + address);
            mBleService.b(address, 1000);
        }

        @Override
        public void onDisconnected(String address) {
            Log.e(TAG, "onDisconnected() - " + address);
        }


        @Override
        public void onServicesDiscovered(final String address) {

            // The 250 ms delay means listeners that react to ACTION_GATT_CONNECTED start writing
            // only after the notification request has been issued.
            synchronized (mBleCallBack) {
                if (!isFindDev) {
                    boolean isSuccess = enableNotification(address);
                    Log.e(TAG, " 是否打开通知 = " + isSuccess);
                    // A new Timer is made per discovery and its task runs on the timer's own
                    // thread, so this broadcast is sent from that thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            updateBroadcast(address, ACTION_GATT_CONNECTED);
                            isFindDev = false;
                        }
                    }, 250);
                    isFindDev = true;
                }
            }
        }

        // Intentionally empty; incoming data is handled only by the characteristic overload below.
        @Override
        public void onCharacteristicChanged(String address, byte[] value) {

        }

        @Override
        public void onCharacteristicChanged(String address, BluetoothGattCharacteristic characteristic) {
            // The raw value goes to onNotify, which decides between text and bulk handling.
            byte[] value = characteristic.getValue();
            isReceiver = true;
            onNotify(address, value);
            Log.e(TAG, "onCharacteristicChanged() - " + address);
        }


        //透传后的写回结果
        @Override
        public void onCharacteristicWrite(String address, BluetoothGattCharacteristic characteristic, int status) {
            // The status only affects logging; mBuffer is dropped either way, so a reply is
            // gathered only from chunks that arrive after the last write callback.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                String uuid = characteristic.getUuid().toString();
                Log.e(TAG, "onCharacteristicWrite() - " + address);
            }

            if (mBuffer != null) {
                mBuffer = null;
            }
        }

    };


    /**
     * Returns null when the service is not bound.
     */
    public BluetoothGatt getBluetoothGatt(String address) {
        if (mBleService != null)
            return mBleService.b(address);
        else
            return null;
    }

    /**
     * Returns a new empty list, never null, when the service is not bound.
     */
    public List<BluetoothDevice> getConnectedDevices() {
        if (mBleService != null)
            return mBleService.b();
        else
            return new ArrayList<>();
    }


    /**
     * Called once per notification chunk. A chunk is either added to a bulk transfer, or appended
     * to mBuffer and then parsed once the gathered text looks complete. Incomplete text simply
     * waits for more chunks.
     */
    private void onNotify(String address, byte[] value) {
        try {
            // Decoded before the mode check, but in bulk mode only the raw bytes are used.
            String mCurrentValue = new String(value, "UTF-8");
            if (mBuffer == null) {
                mBuffer = new StringBuffer();
            }
            if (mBytes == null) {
                mBytes = new byte[0];
            }
            // Bulk mode ends only when dataLength goes below zero. Example: 36 bytes remaining and
            // two 20-byte chunks give 16 and then -4, which finishes the transfer; a count that
            // lands exactly on 0 waits for one more chunk.
            if (isTransing) {//交易标志, 后面返回的全部都是mBytes
                dataLength -= value.length;
                mBytes = BlueProtocol.concat(mBytes, value);
                if (dataLength < 0) {
                    isTransing = false;
                    saveJMXXProcess(address);
                }
                return;
            }
            mBuffer.append(mCurrentValue);
            log("--mBuffer---" + mBuffer.toString());


            // When the marker test here passes, the first chunk switches to bulk mode; its comma
            // field 3 holds the payload length that follows the 16-byte header.
            if (mBuffer.toString().contains("")) {
                isTransing = true;
                try {
                    String[] split = mCurrentValue.split(",");
                    // Example: a declared length of 40 and a 20-byte first chunk give 40 - (20 -
                    // 16) = 36 bytes still expected. If parsing fails, isTransing is already true
                    // and dataLength keeps its old value.
                    dataLength = Integer.parseInt(split[3]);
                    dataLength = dataLength - (value.length - 16);
                    mBytes = BlueProtocol.concat(mBytes, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                /**
                 * 纯粹手机端返回的数据,在此处统一处理
                 */
                if (((mBuffer.toString().contains("$")) && mBuffer.toString().contains("\r\n"))
                        || (mBuffer.toString().contains("$")) && mBuffer.toString().contains("*")
                        ) {
                    // Runs once '$' and either CRLF or '*' have arrived, because && binds tighter
                    // than || in the condition above.
                    newDeviceProcess(address);
                } else {
                    // The old-device parser runs only while a write() list is pending; otherwise
                    // the text keeps accumulating in mBuffer.
                    if (tongBuShuJuData != null && tongBuShuJuData.size() > 0) {
                        //旧设备的数据传输
                        oldDeviceProcess(address);
                    }
                }
        } catch (Exception e) {
            // Exceptions from the parsers end up here, which leaves mBuffer holding the text it
            // had when the exception was thrown.
            e.printStackTrace();
        }
    }



    /**
     * Parses a complete new-device reply chosen by keyword (RETN, OBIF, SETB, then the card-log
     * and other branches), broadcasts the result and may advance the tongBuWrite queue. mBuffer is
     * dropped on exit.
     */
    private void newDeviceProcess(String address) {// 新硬件的回复
        if (mBuffer.toString().contains(("RETN"))) {
            String backStr = mBuffer.toString();
            // A RETN reply is parsed only when both '$' and '*' are present; otherwise nothing is
            // broadcast and the text is dropped at the end of the method.
            if (((backStr.contains("$")) && backStr.contains("*"))) {
                NewBackEntity entity = new NewBackEntity();

                if (backStr.contains(",")) {
                    if (backStr.split(",")[2] != null) {
                        // Example: for "$A,B,05*" field 2 is "05*" and the code is "0". A reply
                        // with fewer than three comma fields throws here, and onNotify catches it.
                        String code = backStr.split(",")[2].substring(0, 1);
                        entity.setCode(code);
                        String msg = null;
                        // Only codes 5, 6 and 8 carry a message here; a code outside 0 to 9 leaves
                        // msg null, so the entity's message stays unset.
                        switch (code) {
                            case "0":
                                msg = "";
                                break;
                            case "1":
                                msg = "";
                                break;
                            case "2":
                                msg = "";
                                break;
                            case "3":
                                msg = "";
                                break;
                            case "4":
                                msg = "";
                                break;
                            case "5":
                                msg = "重复注册用户信息";
                                break;
                            case "6":
                                msg = "该设备不支持注册用户信息";
                                break;
                            case "7":
                                msg = "";
                                break;
                            case "8":
                                msg = "信息没有变更，不需要更新";
                                break;
                            case "9":
                                msg = "";
                                break;
                        }
                        if (msg != null) {
                            entity.setMsg(msg);
                        }
                    }
                }

                String type = null;
                // The first matching keyword wins, so the order of these tests decides the type
                // when a reply contains more than one keyword.
                if (mBuffer.toString().contains("OPEN")) {
                    type = "";
                } else if (mBuffer.toString().contains("SETC")) {

                    type = "";

                } else if (mBuffer.toString().contains("")) {

                    type = "";

                } else if (mBuffer.toString().contains("")) {
                    type = "";
                } else if (mBuffer.toString().contains("")) {
                    type = "";
                } else if (mBuffer.toString().contains("")) {

                    type = "";
                } else if (mBuffer.toString().contains("")) {
                    type = "";
                } else if (mBuffer.toString().contains("")) {
                    type = "";
                } else if (mBuffer.toString().contains("")) {
                    type = "";
                } else if (mBuffer.toString().contains("")) {
                    type = "";
                } else if (mBuffer.toString().contains("")) {

                    type = "";
                } else if (mBuffer.toString().contains("")) {

                    type = "";
                } else if (mBuffer.toString().contains("")) {

                    type = "";
                } else if (mBuffer.toString().contains("")) {
                    type = "";
                } else if (mBuffer.toString().contains("")) {
                    type = "";
                }
                if (type != null) {
                    entity.setType(type);
                }
                // The detailed entity is broadcast before the completion decision, so listeners
                // see the result before any ACTION_COMPLETE.
                updateBroadcast(address, entity);
                // Code "0", and code "5" (already registered), send the next queued item when
                // writeDatas has one; otherwise ACTION_COMPLETE reports success only for the
                // listed types. Any other code reports false and leaves the remaining queue in
                // place, so a later tongBuWrite appends behind it.
                if (("0").equals(entity.getCode())) {

                    if (writeDatas != null && (writeDatas.size() > 0)) {
                        runTongBuData(address);
                    } else {
                        if (("").equals(entity.getType())
                                || ("").equals(entity.getType())
                                || ("").equals(entity.getType())) {
                            updateBroadcast(address, true);
                        }
                    }

                } else {

                    if (("5").equals(entity.getCode())) {
                        if (writeDatas != null && (writeDatas.size() > 0)) {
                            runTongBuData(address);
                        } else {
                            if (("").equals(entity.getType())) {
                                updateBroadcast(address, true);
                            } else {
                                updateBroadcast(address, false);
                            }
                        }
                    } else {
                        updateBroadcast(address, false);
                    }
                }
            }
        } else if (mBuffer.toString().contains("OBIF")) {
            // Device-info reply: it needs exactly five comma fields, with device type, version and
            // MAC in fields 1 to 3. Field 4 is cut to 14 characters only when it is longer than
            // 14; a field of exactly 14 leaves the time unset.
            String backStr = mBuffer.toString();
            if (((backStr.contains("$")) && backStr.contains("*"))) {

                if (backStr.contains(",")) {
                    String[] split = backStr.split(",");
                    if (split.length == 5) {
                        BlueInfoEntity infoEntity = new BlueInfoEntity();
                        infoEntity.setCode("0");    //成功了
                        infoEntity.setType("");
                        infoEntity.setDev_type(split[1]);
                        infoEntity.setVersionCode(split[2]);
                        infoEntity.setMac(split[3]);
                        if (split[4] != null && (split[4].length() > 14))
                            infoEntity.setTime(split[4].substring(0, 14));
                        updateBroadcast(address, infoEntity);
                    }
                }
                mBuffer.setLength(0);
            }
        } else if (mBuffer.toString().contains("SETB")) {
            /**
             * 设置设备时间和密码
             */
            String backStr = mBuffer.toString();
            if (((backStr.contains("$")) && backStr.contains("*"))) {
                // The message is the text between the first comma and '*'; for "$SETB,abc*" it is
                // "abc". The code is always "0" here.
                String value;
                int start = backStr.indexOf(",");
                int end = backStr.indexOf("*");
                value = backStr.substring(start + 1, end);
                NewBackEntity entity = new NewBackEntity();
                entity.setCode("0");
                entity.setType("设置时间和密码");
                entity.setMsg(value);
                updateBroadcast(address, entity);
                mBuffer.setLength(0);
            }

        } else if (mBuffer.toString().contains("")) {
            String backStr = mBuffer.toString();

            // Preset to failure with count "0", so an incomplete reply is still broadcast as code
            // "1".
            CardLog cardLog = new CardLog();
            cardLog.setCode("1");
            cardLog.setCount("0");
            if (((backStr.contains("$")) && backStr.contains("*"))) {

                // The first character is removed and the text is cut at '*' before splitting on
                // commas.
                String substring = backStr.substring(1, backStr.indexOf("*"));
                String[] split = substring.split(",");

                if (split != null && split.length >= 5) {
                    cardLog.setCode("0");
                    cardLog.setType("");

                    cardLog.setPhoneMac(split[3]);
                    String s = split[4];
                    // The first pair is read as decimal and has 2000 added; month, day, hour and
                    // minute are read as hex without zero padding, so "0C" becomes 12 and "09"
                    // becomes 9.
                    cardLog.setCardTime(Integer.parseInt(s.substring(0, 2)) + 2000 + "-" +
                            Integer.parseInt(s.substring(2, 4), 16) + "-" +
                            Integer.parseInt(s.substring(4, 6), 16) + " " +
                            Integer.parseInt(s.substring(6, 8), 16) + ":" +
                            Integer.parseInt(s.substring(8, 10), 16));
                }
                mBuffer.setLength(0);
            }
            updateBroadcast(address, cardLog);

        } else if (mBuffer.toString().contains("")) {
            String backStr = mBuffer.toString();

            CardLog cardLog = new CardLog();
            cardLog.setCode("1");
            cardLog.setCount("0");
            if (((backStr.contains("$")) && backStr.contains("*"))) {

                String substring = backStr.substring(1, backStr.indexOf("*"));
                String[] split = substring.split(",");

                if (split != null && split.length >= 5) {
                    cardLog.setCode("0");
                    cardLog.setType("");

                    // This variant stores fields 1 to 3, joined with commas, as the phone MAC
                    // instead of field 3 alone.
                    cardLog.setPhoneMac(split[1] + "," + split[2] + "," + split[3]);
                    String s = split[4];
                    cardLog.setCardTime(Integer.parseInt(s.substring(0, 2)) + 2000 + "-" +
                            Integer.parseInt(s.substring(2, 4), 16) + "-" +
                            Integer.parseInt(s.substring(4, 6), 16) + " " +
                            Integer.parseInt(s.substring(6, 8), 16) + ":" +
                            Integer.parseInt(s.substring(8, 10), 16));
                }

                mBuffer.setLength(0);
            }

        } else if (mBuffer.toString().contains("")) {

            String backStr = mBuffer.toString();
            if (((backStr.contains("$")) && backStr.contains("*"))) {

                String substring = backStr.substring(1, backStr.indexOf("*"));
                String[] split = substring.split(",");

                // Fewer than two fields report ACTION_COMPLETE false. Field 1 selects the outcome;
                // for "3", field 3 equal to "0" means success, and with fewer than four fields the
                // code stays unset.
                if (split != null && split.length < 2) {
                    updateBroadcast(address, false);
                } else {
                    NewBackEntity entity = new NewBackEntity();
                    String code = split[1];
                    String msg = null;
                    switch (code) {
                        case "1":
                            entity.setCode("0");
                            entity.setType("");
                            msg = "";
                            break;
                        case "2":
                            entity.setCode("0");
                            entity.setType("");
                            msg = "";
                            break;
                        case "3":
                            if (split.length >= 4) {
                                String s = split[3];
                                boolean isSuccess = ("0").equals(s);
                                entity.setCode("0");
                                if (isSuccess) {
                                    entity.setType("");
                                    msg = "";
                                } else {
                                    entity.setType("");
                                    msg = "";
                                }
                            }
                            break;
                        default:
                            entity.setCode("1");
                            entity.setType("");
                            msg = "";
                            break;
                    }
                    if (msg != null) {
                        entity.setMsg(msg);
                    }
                    updateBroadcast(address, entity);
                }
            }
        }
        // Runs for every branch, so text that matched no branch, or lacked '*', is discarded and
        // the next chunk starts a new buffer.
        mBuffer = null;
    }


    /**
     * Parses an old-device reply according to the type of tongBuShuJuData at indexSize. indexSize
     * must be within the list; otherwise get throws and onNotify catches the exception.
     */
    private void oldDeviceProcess(String address) {
        Register register;

        register = new Register();
        if (tongBuShuJuData.get(indexSize).getType() == 100400 ||
                tongBuShuJuData.get(indexSize).getType() == 100404) {
            if (mBuffer.toString().startsWith("") && mBuffer.toString().endsWith("")) {
                String s = mBuffer.toString();
                // A reply containing an all-F or all-zero twelve-digit field, or matching the
                // third test, ends the card-log sequence with ACTION_COMPLETE true and nothing
                // more is sent.
                if (s.contains("FFFFFFFFFFFF")
                        || mBuffer.toString().contains("000000000000")
                        || s.contains("")) {

                    updateBroadcast(address, true);
                } else {
                    // The payload runs from character 6 to four characters before the end, and the
                    // two hex characters before the last two are its checksum, compared in upper
                    // case. In a 40-character reply the payload is characters 6 to 35 and the
                    // checksum is characters 36 and 37.
                    String substring = s.substring(6, s.length() - 4);
                    String checkNum = s.substring(s.length() - 4, s.length() - 2);
                    String checknum = BlueProtocol.checkSumHex(substring).toUpperCase();
                    CardLog cardLog = new CardLog();
                    if (checknum.equals(checkNum)) {
                        // After a valid record the previous frame is reused: the byte at length-5
                        // is zeroed, the counter's two bytes go to length-4 and length-3, and a
                        // new checksum byte goes to length-2.
                        recordCounter++;
                        byte[] b = BlueProtocol.shortToBytes(recordCounter);
                        messageData[messageData.length - 5] = (byte) 0x00;
                        messageData[messageData.length - 4] = b[0];
                        messageData[messageData.length - 3] = b[1];
                        byte[] last = new byte[]{};
                        byte[] bytes1 = BlueProtocol.checkSumBytes(last, 0x01);
                        messageData[messageData.length - 2] = bytes1[0];


                        try {
                            DecimalFormat df = new DecimalFormat("00");
                            // The record type comes from hex characters 32 to 33. Type 1 reads
                            // characters 14 to 17 as one hex number ("002A" gives 42); type 2
                            // joins six hex pairs from characters 6 to 17 with colons.
                            String type = Integer.toString(Integer.parseInt((s.substring(32, 34)), 16));
                            if ((type).equals("1")) {
                                cardLog.PhoneMac = Integer.toString(Integer.parseInt((s.substring(14, 16) + s.substring(16, 18)), 16));
                            }
                            if ((type).equals("2")) {
                                cardLog.PhoneMac = s.substring(6, 8) + ":" + s.substring(8, 10) + ":" + s.substring(10, 12) + ":" + s.substring(12, 14) + ":" + s.substring(14, 16) + ":" + s.substring(16, 18);
                            }
                            // Each hex pair becomes a two-digit decimal through the "00" format
                            // ("0C" gives "12"), and seconds are always "00"; characters 28 to 31
                            // give the count in hex.
                            String datetime = "20" + df.format(Integer.parseInt(s.substring(18, 20), 16)) + "-"
                                    + df.format(Integer.parseInt(s.substring(20, 22), 16)) + "-"
                                    + df.format(Integer.parseInt(s.substring(22, 24), 16)) + " "
                                    + df.format(Integer.parseInt(s.substring(24, 26), 16)) + ":"
                                    + df.format(Integer.parseInt(s.substring(26, 28), 16)) + ":"
                                    + "00";

                            cardLog.CardTime = datetime;
                            cardLog.Count = Integer.toString(Integer.parseInt((s.substring(28, 32)), 16));
                            cardLog.Type = type;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // The list is replaced by one 100404 item that keeps the first item's note.
                    // write has no case for 100404, so it resends the patched messageData, and
                    // indexSize must be 0 because the new list has one item. The card log is
                    // broadcast even when the checksum did not match.
                    Register r = new Register();
                    r.setType(100404);
                    r.setNote(tongBuShuJuData.get(0).getNote());

                    tongBuShuJuData.clear();
                    tongBuShuJuData.add(r);

                    updateBroadcast(address, cardLog);
                    write(address, tongBuShuJuData);
                }
            }
        }
        else if (tongBuShuJuData.get(indexSize).getType() == 100900) {//保存刷卡数据返回
            // Only two exact replies set a result type; any other reply leaves the Register type
            // at its default. Both branches end the sequence by resetting indexSize.
            if (mBuffer.toString().equals("")) {
                register.setType(100901);
            } else if (mBuffer.toString().equals("")) {
                register.setType(100902);
            }
            indexSize = 0;
            updateBroadcast(address, register);


        } else if (tongBuShuJuData.get(indexSize).getType() == 101000) {

            if (mBuffer.toString().equals("")) {
                register.setType(101001);
            } else if (mBuffer.toString().equals("")) {
                register.setType(101002);
            }

            indexSize = 0;
            updateBroadcast(address, register);
        } else if (mBuffer.toString().contains("") && mBuffer.toString().contains("")) {
            StringBuffer buff = mBuffer;
            // The type is taken from the text after the start marker; when the end marker is
            // missing, mBuffer is replaced and type keeps its initial value.
            String s = buff.substring(buff.indexOf(""));
            String type = "";
            if (s.contains("")) {
                type = s.substring(0, mBuffer.indexOf("")) + "";
            } else {
                mBuffer = null;
                mBuffer = new StringBuffer();
            }

            if (type.equals("")) {

                register.setType(100301);

            } else if (type.equals("")) {

                register.setType(100303);

            } else if (type.equals("")) {
                // Registration results copy MAC, note, mark and the register-and-loss flag from
                // the current item and set register "10001" or "10002"; later branches do the same
                // without the flag.
                register.setType(tongBuShuJuData.get(indexSize).getType());
                register.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                register.setNote(tongBuShuJuData.get(indexSize).getNote());
                register.setMark(tongBuShuJuData.get(indexSize).getMark());
                register.setRegisterAndLoss(tongBuShuJuData.get(indexSize).isRegisterAndLoss());
                register.setRegister("10001");
            } else if (type.equals("")) {
                register.setType(tongBuShuJuData.get(indexSize).getType());
                register.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                register.setNote(tongBuShuJuData.get(indexSize).getNote());
                register.setMark(tongBuShuJuData.get(indexSize).getMark());
                register.setRegisterAndLoss(tongBuShuJuData.get(indexSize).isRegisterAndLoss());
                register.setRegister("10002");
            } else if (type.equals("")) {
                //该回复不设置类型
            } else if (type.equals("")) {

                register.setType(101500);

            } else if (type.equals("")) {
                register.setType(tongBuShuJuData.get(indexSize).getType());
                register.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                register.setNote(tongBuShuJuData.get(indexSize).getNote());
                register.setMark(tongBuShuJuData.get(indexSize).getMark());
                register.setRegister("10001");
            } else if (type.equals("")) {
                register.setType(tongBuShuJuData.get(indexSize).getType());
                register.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                register.setNote(tongBuShuJuData.get(indexSize).getNote());
                register.setMark(tongBuShuJuData.get(indexSize).getMark());
                register.setRegister("10002");
            } else if (type.equals("")) {
                register.setType(tongBuShuJuData.get(indexSize).getType());
                register.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                register.setNote(tongBuShuJuData.get(indexSize).getNote());
                register.setMark(tongBuShuJuData.get(indexSize).getMark());
                register.setRegister("10001");
            } else if (type.equals("")) {
                register.setType(tongBuShuJuData.get(indexSize).getType());
                register.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                register.setNote(tongBuShuJuData.get(indexSize).getNote());
                register.setMark(tongBuShuJuData.get(indexSize).getMark());
                register.setRegister("10002");
            } else if (type.equals("")) {
                register.setType(100801);

            } else if (type.equals("")) {
                register.setType(100802);
            }
            updateBroadcast(address, register);

            // When another item remains, indexSize moves on and write sends it; after the last
            // item, indexSize returns to 0 and ACTION_COMPLETE true is sent.
            if (tongBuShuJuData.size() > 0 && tongBuShuJuData.size() > indexSize + 1) {
                indexSize++;
                write(address, tongBuShuJuData);
            } else {
                indexSize = 0;


                updateBroadcast(address, true);
            }


        }
        // Reached on every normal return, so each old-device reply is parsed from one buffer fill
        // and then discarded.
        mBuffer.setLength(0);
    }

    /**
     * Completes a bulk reply: the declared length from comma field 3 of mBuffer selects bytes
     * after the 16-byte header. With a length of 40 and 60 bytes held, bytes 16 to 55 are decoded.
     * An out-of-range length drops the data without any broadcast.
     */
    private void saveJMXXProcess(String address) {

        NewBackEntity entity = new NewBackEntity();
        entity.setType("");
        entity.setCode("0");

        int msgSize = 0;
        if (mBuffer != null) {
            msgSize = Integer.parseInt((mBuffer.toString()).split(",")[3]);
        }
        if (mBytes == null || msgSize < 0 || msgSize > mBytes.length - 16) {
            mBytes = null;
            mBuffer = null;
            return;
        }
        byte[] temps = new byte[msgSize];
        for (int i = 0; i < msgSize; i++) {
            temps[i] = mBytes[16 + i];
        }
        // State is cleared before decoding, so a decode exception still leaves the next
        // notification starting fresh.
        mBytes = null;
        mBuffer = null;
        try {
            entity.setMsg(BlueProtocol.decodeData(temps));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateBroadcast(address, entity);
    }


    /**
     * 按每包20字节分包发送命令
     *
     * @param mac
     * @param command
     */
    private void sendToBlue(final String mac, String command) {

        try {
            // The whole command is upper-cased before UTF-8 encoding. Example: 45 bytes give m = 2
            // and n = 5, so packets of 20, 20 and 5 bytes are sent at 75, 150 and 225 ms; an empty
            // command sends nothing.
            final byte[] bytes = command.toUpperCase().getBytes("UTF-8");
            log("" + mac + "  message>>" + command);

            int length = bytes.length;
            int m = length / 20;
            int n = length % 20;
            int packetCount = m + (n > 0 ? 1 : 0);


            for (int aa = 0; aa < packetCount; aa++) {
                byte[] temp;
                if (aa < (packetCount - 1)) {
                    temp = new byte[20];
                } else {
                    temp = new byte[n > 0 ? n : 20];
                }

                System.arraycopy(bytes, aa * 20, temp, 0, temp.length);
                final byte[] finalTemp = temp;

                // new Handler() binds to the calling thread's Looper, so the thread calling this
                // method needs one; the results of send are ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        send(mac, finalTemp);
                    }
                }, (aa + 1) * 75);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same packet split as sendToBlue, but the bytes are not changed, packets go out every 20 ms,
     * and nothing here catches exceptions, including a null array.
     */
    private void sendToBlueByte(final String mac, final byte[] bytes) {

        int length = bytes.length;
        int m = length / 20;
        int n = length % 20;
        int packetCount = m + (n > 0 ? 1 : 0);


        for (int aa = 0; aa < packetCount; aa++) {
            byte[] temp;
            if (aa < (packetCount - 1)) {
                temp = new byte[20];
            } else {
                temp = new byte[n > 0 ? n : 20];
            }

            System.arraycopy(bytes, aa * 20, temp, 0, temp.length);
            final byte[] finalTemp = temp;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    send(mac, finalTemp);
                }
            }, (aa + 1) * 20);
        }

    }

    private void updateBroadcast(String address, BlueInfoEntity infoEntity) {
        // Every data reply shares ACTION_DATA_AVAILABLE, so receivers tell replies apart by
        // EXTRA_TYPE and by which extras are present.
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_TIME, infoEntity.getTime());
        intent.putExtra(EXTRA_VERSION_CODE, infoEntity.getVersionCode());
        intent.putExtra(EXTRA_MAC, infoEntity.getMac());
        intent.putExtra(EXTRA_TYPE, infoEntity.getType());
        intent.putExtra(EXTRA_DEV_TYPE, infoEntity.getDev_type());
        intent.putExtra(EXTRA_CODE, infoEntity.getCode());
        // Uses LocalBroadcastManager with the service as context, so receivers must register with
        // LocalBroadcastManager, not with the global registerReceiver.
        LocalBroadcastManager.getInstance(mBleService).sendBroadcast(intent);
    }

    private void updateBroadcast(String address, CardLog cardLog) {
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_CODE, cardLog.getCode());
        intent.putExtra(EXTRA_TIME, cardLog.getCardTime());
        intent.putExtra(EXTRA_COUNT, cardLog.getCount());
        intent.putExtra(EXTRA_PHONE_MAC, cardLog.getPhoneMac());
        intent.putExtra(EXTRA_TYPE, cardLog.getType());
        LocalBroadcastManager.getInstance(mBleService).sendBroadcast(intent);
    }

    private void updateBroadcast(String address, NewBackEntity entity) {
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_CODE, entity.getCode());
        intent.putExtra(EXTRA_TYPE, entity.getType());
        intent.putExtra(EXTRA_MESSAGE, entity.getMsg());
        LocalBroadcastManager.getInstance(mBleService).sendBroadcast(intent);
    }

    private void updateBroadcast(String address, Register register) {
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.putExtra(EXTRA_ADDRESS, address);
        // The int type is sent as a string, so receivers must read it with getStringExtra.
        intent.putExtra(EXTRA_TYPE, "" + register.getType());
        intent.putExtra(EXTRA_PHONE_MAC, register.getPhoneMac());
        intent.putExtra(EXTRA_NOTE, register.getNote());
        intent.putExtra(EXTRA_MARK, register.getMark());
        intent.putExtra(EXTRA_REGISTER, register.getRegister());
        intent.putExtra(EXTRA_REGISTER_AND_LOSS, register.isRegisterAndLoss());
        LocalBroadcastManager.getInstance(mBleService).sendBroadcast(intent);
    }

    private void updateBroadcast(String address, String action) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ADDRESS, address);
        LocalBroadcastManager.getInstance(mBleService).sendBroadcast(intent);
    }

    private void updateBroadcast(String address, boolean isSuccess) {
        Intent intent = new Intent(ACTION_COMPLETE);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_DATA, isSuccess);
        LocalBroadcastManager.getInstance(mBleService).sendBroadcast(intent);
    }

    /**
     * 不同的模块用不同的UUID指令进行发送
     */
    public boolean send(String addr, byte[] value) {
        // Picks the write characteristic of the group chosen by mCurrentType; it returns false
        // without a valid key, and all packet senders end up here.
        if (!isTrueKey) return false;
        if (mCurrentType.equals("")) {
            return send(addr, UUID.fromString(FINGER_SERVICE_UUID), UUID.fromString(FINGER_CHARACTER_UUID), value);
        } else if (mCurrentType.equals("")) {
            return send(addr, UUID.fromString(XMT_SERVICE_UUID), UUID.fromString(XMT_CHARACTER_UUID), value);
        } else {
            return send(addr, UUID.fromString(SERVICE_UUID), UUID.fromString(CHARACTER_UUID), value);
        }
    }


    /**
     * Passes mEncrypt through, so setEncrypt affects every later write.
     */
    public boolean send(String addr, UUID service, UUID characteristic, byte[] value) {
        if (!isTrueKey) return false;
        if (mBleService != null) {
            BluetoothGatt gatt = mBleService.b(addr);
            BluetoothGattCharacteristic _characteristic = com.ble.ble.b.a.a(gatt, service, characteristic);
            return mBleService.a(gatt, _characteristic, value, mEncrypt);
        }
        return false;
    }

    /**
     * Overwritten with false in setBleService, so a value set before binding does not last.
     */
    private boolean mEncrypt = false;


    /**
     * Registers mBleCallBack with the service; the configuration calls below use values left
     * unexplained here, and the final setEncrypt(false) replaces any earlier choice.
     */
    private void setBleService(IBinder service) {

        // 获取BLE服务的操作对象
        mBleService = ((BleService.a) service).a(mBleCallBack);


        mBleService.a(1);
        mBleService.b(2000);
        mBleService.a();
        // 设置是否发送加密指令数据


        setEncrypt(false);
    }

    /**
     * Returns the result of the key check, not the key itself.
     */
    public boolean getAppKey() {
        return isTrueKey;
    }

    /**
     * False without a valid key, before binding, or for a null address.
     */
    public boolean isConnected(String addr) {
        if (!isTrueKey) return false;
        return mBleService != null && addr != null && mBleService.a(addr) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * The return value only says whether the request was made; the real connection is reported
     * later through ACTION_GATT_CONNECTED after service discovery.
     */
    public boolean connect(String addr, boolean autoConnect) {
        if (!isTrueKey) return false;
        return mBleService != null && mBleService.a(addr, autoConnect);
    }

    public void disconnect(String addr) {
        // Not gated by the key check, unlike connect.
        if (mBleService != null) mBleService.d(addr);
    }

    /**
     * Not gated by the key check; returns false before binding.
     */
    public boolean requestMtu(String addr, int mtu) {
        if (mBleService != null) {
            return mBleService.a(addr, mtu);
        }
        return false;
    }

    public void setEncrypt(boolean encrypt) {
        // The flag is stored even before binding, but setBleService later resets it to false.
        mEncrypt = encrypt;
        if (mBleService != null) {
            mBleService.a(encrypt);
        }
    }






    /**
     * 同步数据的
     */
    public void tongBuWrite(String address, List<Register> datas) {


        // Appends to the queue and sends its head at once; later items go out only as replies with
        // code "0" or "5" arrive, so calling this again mid-queue puts a second command in flight.
        if (writeDatas == null) {
            writeDatas = new ArrayList<>();

        }
        writeDatas.addAll(datas);
        runTongBuData(address);
    }

    /**
     * 用于旧设备  写相关的命令
     */
    public void write(String address, List<Register> datas) {
        // Replaces tongBuShuJuData even when indexSize is past the end, in which case nothing is
        // sent. Types without a case here (such as 100404) resend the previous messageData, and
        // 100900 reads item 0 rather than the one at indexSize.
        int size = indexSize;
        tongBuShuJuData = new ArrayList<>();
        tongBuShuJuData.addAll(datas);
        if (size >= datas.size()) {
            return;
        }
        switch (datas.get(size).getType()) {
            case 100800:
                messageData = BlueProtocol.buildData100800(datas.get(size));
                break;
            case 100700:
                messageData = BlueProtocol.buildData100700(datas.get(size));
                break;
            case 100500:
                messageData = BlueProtocol.buildData100500(datas.get(size));
                break;
            case 100200:
                messageData = BlueProtocol.buildRegisterData(datas.get(size));
                break;
            case 100300:
                messageData = BlueProtocol.buildPhoneMacData(datas.get(size).PhoneMac);
                break;
            case 100400:
                messageData = BlueProtocol.buildCardLogRequest(address,
                        !datas.get(size).getNote().equals("") && datas.get(size).getNote().equals("card")
                                ? (byte) 1 : (byte) 2);
                break;
            case 100900:
                messageData = BlueProtocol.buildRangeData(datas.get(0).getRange(), datas.get(0).getSecond());
                break;
            case 101000:
                messageData = BlueProtocol.buildData101000();
                break;

        }

        // The frame is sent as hex text, which sendToBlue then upper-cases and splits into 20-byte
        // packets.
        String s = BlueProtocol.bytesToHex(messageData).replace("", "");
        sendToBlue(address, s);

    }


    private void runTongBuData(String address) {
        if (writeDatas != null && writeDatas.size() > 0) {
            // The head item is removed before its type is checked, so unsupported types are
            // dropped without sending anything, and the rest of the queue waits for another call.
            Register register = writeDatas.remove(0);
            int type;
            String json;

            switch (register.getType()) {
                case 100200:
                    type = 101900;
                    json = new Gson().toJson(register);
                    break;
                case 100300:

                    return;

                case 100400:
                    return;

                case 100500:
                    type = 102000;
                    json = new Gson().toJson(register);
                    break;
                case 100900:
                    return;

                case 101000:

                    return;

                case 100600:
                    type = 102500;
                    //        人员纯密码
                    json = register.getPwd() + "," + register.getOldPwd();

                    break;
                case 100700:
                    type = 102100;
                    // An empty password sends the phone MAC; otherwise a comma is put in front of
                    // the password, so "1234" becomes ",1234".
                    json = TextUtils.isEmpty(register.getPwd()) ? register.getPhoneMac() : "," + register.getPwd();
                    newWrite(address,  json, type);
                    return;
                default:
                    return;
            }
            newWrite(address, json, type);
        }


    }

    public void writeUpdateDev(String address,String length,String subId,byte[] data){
        // Length is zero-padded to three digits and subId to four, so "7" becomes "007" and "12"
        // becomes "0012"; longer or empty values are replaced before buildPacketData.
        if(length.length()==1){
            length="00"+length;
        }else if(length.length()==2){
            length="0"+length;
        }else if(length.length()==3){
        }else{

            length="";
        }

        if(subId.length()==1){
            subId="000"+subId;
        }else if(subId.length()==2){
            subId="00"+subId;
        }else if(subId.length()==3){
            subId="0"+subId;

        }else if(subId.length()==4){
        }else{
            subId="";
        }

        byte[] msg=BlueProtocol.buildPacketData(length,subId,data);
        sendToBlueByte(address,msg);
    }

    /**
     * 按类型生成并发送新设备的命令, message为json或命令参数
     */
    public void newWrite(String address, String message, int type) {

        String s = "";
        Gson gson = new Gson();
        // The message is parsed as JSON into the entity each type needs; malformed JSON makes Gson
        // throw, and nothing here catches it.
        switch (type) {

            case 101300: {
                OpenOrderEntity orderEntity = gson.fromJson(message, OpenOrderEntity.class);
                s = BlueProtocol.createOpenOrder(orderEntity.getDoorType(), orderEntity.getFloor(), orderEntity.getCellPsw(), orderEntity.getBPsw());
                break;
            }
            case 101400:
                s = BlueProtocol.createOrder101400();
                break;
            case 101410:
                s = BlueProtocol.createOrder101410();
                break;
            case 101420:
                s = BlueProtocol.createOrder101420();
                break;
            case 101440:
                s = BlueProtocol.createOrder101440();
                break;
            case 101600: {
                TimeOrderEntity orderEntity = gson.fromJson(message, TimeOrderEntity.class);
                s = BlueProtocol.createTimeOrder(orderEntity.getPsw(), orderEntity.getTiHao(), orderEntity.getShanQu(), orderEntity.getMenjin());
                break;
            }
            case 101700: {
                PrivateScriteEntity jsonToEntity = gson.fromJson(message, PrivateScriteEntity.class);
                s = BlueProtocol.createPrivateScriteOrder(jsonToEntity.getPrivateScriteStr());
                break;
            }
            case 101900: {
                Register jsonToEntity = gson.fromJson(message, Register.class);
                s = BlueProtocol.createRegisterOrder(jsonToEntity);
                break;
            }
            case 101910: {
                Register jsonToEntity = gson.fromJson(message, Register.class);
                s = BlueProtocol.createNewIdOrder(jsonToEntity.PhoneMac, jsonToEntity.newId);
                break;
            }
            case 102000: {
                Register jsonToEntity = gson.fromJson(message, Register.class);
                s = BlueProtocol.createPhoneMacOrder(jsonToEntity.getPhoneMac(), jsonToEntity.getOldPhoneMac());
                break;
            }
            case 102100:
                s = BlueProtocol.createOrder102100(message);
                break;
            case 102200: {
                Register jsonToEntity = gson.fromJson(message, Register.class);
                String range = "" + jsonToEntity.getRange();
                String second = "" + jsonToEntity.getSecond();
                s = BlueProtocol.createRangeOrder(range, second);
                break;
            }
            case 102300:
                s = BlueProtocol.createOrder102300();
                break;
            case 102400: {
                OpenOrderEntity orderEntity = gson.fromJson(message, OpenOrderEntity.class);
                String doorType = orderEntity.getDoorType();
                String floor = orderEntity.getFloor();
                // The user ID replaces the initial s only when it is non-empty; otherwise the
                // initial value is passed on.
                if (!TextUtils.isEmpty(orderEntity.getUserId())) {
                    s = orderEntity.getUserId();
                }
                s = BlueProtocol.createUserOpenOrder(doorType, floor, s, orderEntity.getCellPsw(), orderEntity.getBPsw());
                break;
            }
            case 102500:
                s = BlueProtocol.createPwdOrder(message);
                break;
            case 107200:
                if (TextUtils.isEmpty(message)) {
                    s = BlueProtocol.createDefaultOrder107200();
                } else {
                    // A non-empty message must contain '-'; "3-5" gives "3" and "5", and a message
                    // without '-' throws ArrayIndexOutOfBoundsException.
                    String[] split = message.split("-");
                    s = BlueProtocol.createOrder107200(split[0], split[1]);
                }
                break;

        }
        sendToBlue(address, s);

    }

    public void writeVein(String address, String data, int type) {
        Gson mGson = new Gson();
        String message;

        switch (type) {
            // Types 105000 and 107000 build identical add orders from the same fields.
            case 105000: {
                VeinEntity entity = mGson.fromJson(data, VeinEntity.class);
                message = BlueProtocol.createVeinAddOrder(entity.getNewId(), entity.getFloors(), entity.getLcqx(), entity.getSjxz(), entity.getDirect(), entity.getManager(), entity.getYxqStart(), entity.getYxqEnd(), entity.getTimeStart(), entity.getTimeEnd(), entity.getWeeks(), entity.getVeinId(), "");
                break;
            }
            case 105100: {
                VeinEntity entity = mGson.fromJson(data, VeinEntity.class);
                message = BlueProtocol.createVeinDeleteOrder(entity.getVeinId());
                break;
            }
            case 105200: {
                VeinEntity entity = mGson.fromJson(data, VeinEntity.class);
                message = BlueProtocol.createVeinEditOrder(entity.getNewId(), entity.getFloors(), entity.getLcqx(), entity.getSjxz(), entity.getDirect(), entity.getManager(), entity.getYxqStart(), entity.getYxqEnd(), entity.getTimeStart(), entity.getTimeEnd(), entity.getWeeks(), entity.getVeinId());
                break;
            }
            case 107000: {
                VeinEntity entity = mGson.fromJson(data, VeinEntity.class);
                message = BlueProtocol.createVeinAddOrder(entity.getNewId(), entity.getFloors(), entity.getLcqx(), entity.getSjxz(), entity.getDirect(), entity.getManager(), entity.getYxqStart(), entity.getYxqEnd(), entity.getTimeStart(), entity.getTimeEnd(), entity.getWeeks(), entity.getVeinId(), "");
                break;
            }
            case 107100: {
                VeinEntity entity = mGson.fromJson(data, VeinEntity.class);
                // Type 107100 sends a raw packet through the byte path at 20 ms spacing instead of
                // as text.
                byte[] bytes = BlueProtocol.buildPacketData(entity.getIndex(), entity.getLenght(), entity.getInfo());
                sendToBlueByte(address, bytes);
                return;
            }
            default:
                // Unknown types return without sending anything.
                return;
        }
        log("message=" + message);
        sendToBlue(address, message);
    }
}
