/*
 * Wraps one BluetoothClient to scan for a BLE device, connect to it, send text commands and turn
 * its notification replies into result objects for caller-supplied listeners. connect() records
 * the target address, picks the service, write and notify UUIDs from the discovered services, and
 * creates the notification callback the first time it succeeds; openNotify() must follow, because
 * incoming data is parsed only after notification enabling reports success. write() and newWrite()
 * build a message and pass it to sendToBlue(), which cuts it into 20-byte packets and posts them
 * to the client after a delay. Notification text is collected in mBuffer until a frame is
 * recognised, then delivered as JSON, a Register or a CardLog. For queued records in
 * tongBuShuJuData the callback advances indexSize and calls write() again until the queue is
 * finished, so macAddre, messageData, indexSize and mBuffer are state shared between calls.
 */
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.Conf;
import com.inuker.bluetooth.library.base.FacilityEntity;
import com.inuker.bluetooth.library.base.NewBackEntity;
import com.inuker.bluetooth.library.base.OpenOrderEntity;
import com.inuker.bluetooth.library.base.PrivateScriteEntity;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.base.TimeOrderEntity;
import com.inuker.bluetooth.library.c.d;
import com.inuker.bluetooth.library.connect.c.a;
import com.inuker.bluetooth.library.connect.c.c;
import com.inuker.bluetooth.library.connect.c.h;
import com.inuker.bluetooth.library.connect.c.i;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.c.b;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds the client, the callback objects handed to it and the listeners those callbacks forward
 * to. Callbacks are built once per instance and then reused; they read the listener fields at the
 * moment they fire, so a listener set after a callback exists is still the one that gets called.
 */
public class BluetoothClientManger {
    /**
     * Connect callback, created on the first connect() and reused by later calls; it reads
     * macAddre when it fires, so the address it reports comes from the most recent connect().
     */
    private a mBleConnectResponse;
    /**
     * Notification callback; it stays null until a connection first succeeds and is kept
     * afterwards, and openNotify() passes whatever this field holds at that moment.
     */
    private c mBleNotifyResponse;
    /**
     * RSSI callback used by getRess(); it appends a reading to ress only when the result code is
     * 0.
     */
    private com.inuker.bluetooth.library.connect.c.e mBleReadRssiResponse;
    /**
     * Per-packet write callback; it is assigned only inside the notification callback when
     * enabling notifications returns code 0, so packets sent before that carry a null callback.
     */
    private i mBleWriteResponse;
    /**
     * Write characteristic for the selected protocol, set by the connect callback and read by
     * sendToBlue's posted runnables at the moment they run.
     */
    private UUID mCharacter;
    /**
     * Notify characteristic; openNotify, closeNotify and the notification filter all use it
     * together with mService.
     */
    private UUID mNotify;
    /**
     * Result object rebuilt for each parsed reply; the queued-record path sets it back to null
     * after delivering it.
     */
    private Register mRegister;
    private b mSearchResponse;
    /**
     * Service UUID chosen on connection; notifications from any other service are ignored.
     */
    private UUID mService;
    /**
     * Address from the last connect() call; the notification callback reuses it when it sends the
     * next queued record.
     */
    private String macAddre;
    /**
     * Last encoded request built by write(); the card-log branch rewrites its final bytes in place
     * before the next request.
     */
    private byte[] messageData;
    /**
     * Readings collected by getRess(); the list is replaced at the start of each call.
     */
    private List<Integer> ress;
    /**
     * Copy of the record list last passed to write(); indexSize selects the record whose reply is
     * awaited, and the notification callback reads that record's type to decide how to parse data
     * that has no '$'.
     */
    private List<Register> tongBuShuJuData;
    /**
     * Delay in milliseconds, 4000, used for both duration values of the scan request in
     * searchDevice.
     */
    private final int MILLISECOND;
    private final int SCAN_TIME;
    /**
     * UUID strings parsed with UUID.fromString when a connection succeeds; the XMT set is tested
     * against each discovered service before this set.
     */
    private final String SERVICE_UUID;
    private final String CHARACTER_UUID;
    private final String NOTIFY_UUID;
    private final String XMT_SERVICE_UUID;
    private final String XMT_CHARACTER_UUID;
    private final String XMT_NOTIFY_UUID;
    private final String OPEN_ELEVATOR_SUCCESS;
    private final String OPEN_ELEVATOR_FAIL;
    private final String FIRST_ANSY_BACK;
    private final String UNSUPPORT_ANSY;
    private final String ANSYED_BACK;
    private final String REPORT_LOSS_SUCCESS;
    private final String FIRST_REPLACE_SUCCESS;
    private final String REPLACE_SUCCESS;
    private final String FIRST_DELET_SUCCESS;
    private final String DELET_SUCCESS;
    private final String STATE_DIRECTLY_LADDER_SUCCESS;
    private final String STATE_DIRECTLY_LADDER_FAIL;
    private final String SET_EQUIPMENT_SUCCESS;
    private final String SET_EQUIPMENT_FAIL;
    private final String SET_SYSTEM_SWIF_SUCCESS;
    private final String SET_SYSTEM_SWIF_FAIL;
    /**
     * Gate for notification parsing: the connect callback clears it after each successful
     * connection and the notify-enable callback sets it only on result code 0.
     */
    private boolean openNotiying;
    /**
     * Shared Gson instance, used both to parse JSON commands in newWrite and to serialise '$'
     * replies for noNewNotifyResutlt.
     */
    private Gson mGson;
    /**
     * Connect options built in the constructor and passed unchanged to every mClient.connect call.
     */
    com.inuker.bluetooth.library.connect.a.a options;
    /**
     * Accumulates decoded notification text across packets; it is null until the first accepted
     * notification and is emptied with setLength(0) after a complete frame is handled.
     */
    private StringBuffer mBuffer;
    /**
     * Counter bumped before each card log whose checksum matches; being a short, it wraps from
     * 32767 to -32768 on the next increment.
     */
    short recordCounter;
    /**
     * Index into tongBuShuJuData of the record in flight; it goes back to 0 when a queue or a
     * settings command completes.
     */
    private int indexSize;
    private Context mContext;
    /**
     * Client that performs all Bluetooth operations; created in the constructor and replaceable
     * through setClient.
     */
    private BluetoothClient mClient;
    /**
     * Listener fields start as no-op objects from the constructor so callbacks can call them
     * before the caller registers anything; only the connect, scan and notify listeners have
     * setters in this class.
     */
    private BleConnectLister mBleConnectLister;
    private BleCloseNotifyLister mBleCloseNotifyLister;
    private BleWriteLister mBleWriteLister;
    private BleScanLister mBleScanLister;
    private BleNotifyLister mBleNotifyLister;
    /**
     * Unnotify callback built in the constructor and passed by closeNotify().
     */
    private h mBleUnnotifyResponse;

    /**
     * Sets the constants, builds the shared client and installs do-nothing listeners. Every
     * guarded field is still null at this point, so each double-checked block runs its body
     * exactly once; the lock is the class object, so it is shared by all instances.
     */
    public BluetoothClientManger(Context context) {
        this.MILLISECOND = 4000;
        this.SCAN_TIME = 1;
        this.SERVICE_UUID = "";
        this.CHARACTER_UUID = "";
        this.NOTIFY_UUID = "";
        this.XMT_SERVICE_UUID = "";
        this.XMT_CHARACTER_UUID = "";
        this.XMT_NOTIFY_UUID = "";
        this.OPEN_ELEVATOR_SUCCESS = "";
        this.OPEN_ELEVATOR_FAIL = "";
        this.FIRST_ANSY_BACK = "";
        this.UNSUPPORT_ANSY = "";
        this.ANSYED_BACK = "";
        this.REPORT_LOSS_SUCCESS = "";
        this.FIRST_REPLACE_SUCCESS = "";
        this.REPLACE_SUCCESS = "";
        this.FIRST_DELET_SUCCESS = "";
        this.DELET_SUCCESS = "";
        this.STATE_DIRECTLY_LADDER_SUCCESS = "";
        this.STATE_DIRECTLY_LADDER_FAIL = "";
        this.SET_EQUIPMENT_SUCCESS = "";
        this.SET_EQUIPMENT_FAIL = "";
        this.SET_SYSTEM_SWIF_SUCCESS = "";
        this.SET_SYSTEM_SWIF_FAIL = "";
        this.openNotiying = false;
        // One Gson instance serves the whole object, which avoids building a new parser for each
        // reply.
        this.mGson = new Gson();
        // connect retries 3 times, then service discovery retries 3 times
        this.options = (new com.inuker.bluetooth.library.connect.a.a.a_2()).a(3).c(3000).b(3).d(3000).a();
        this.mBuffer = null;
        // Starts at 1, so the first card log with a matching checksum raises it to 2 before it is
        // encoded into messageData.
        this.recordCounter = 1;
        this.indexSize = 0;
        this.mContext = context;
        // The client is created from the given Context; callers can swap it later with setClient.
        if (this.mClient == null) {
            synchronized (BluetoothClientManger.class) {
                if (this.mClient == null) {
                    this.mClient = new BluetoothClient(this.mContext);
                }
            }
        }

        // Default connect listener that ignores results, used until setBleConnectLister replaces
        // it.
        if (this.mBleConnectLister == null) {
            synchronized (BluetoothClientManger.class) {
                if (this.mBleConnectLister == null) {
                    this.mBleConnectLister = new BluetoothClientManger.BleConnectLister() {
                        public void connectedResult(Boolean result, String macAdress) {
                        }
                    };
                }
            }
        }

        // Default close-notify listener; within this class only the constructor assigns this
        // field, so closeNotify results go to this no-op.
        if (this.mBleCloseNotifyLister == null) {
            synchronized (BluetoothClientManger.class) {
                if (this.mBleCloseNotifyLister == null) {
                    this.mBleCloseNotifyLister = new BluetoothClientManger.BleCloseNotifyLister() {
                        public void closeNotifyOnResponse(boolean response) {
                        }
                    };
                }
            }
        }

        // Default write listener; only the constructor assigns it, so the per-packet results from
        // mBleWriteResponse reach this no-op.
        if (this.mBleWriteLister == null) {
            synchronized (BluetoothClientManger.class) {
                if (this.mBleWriteLister == null) {
                    this.mBleWriteLister = new BluetoothClientManger.BleWriteLister() {
                        public void writerOnResponse(boolean response) {
                        }
                    };
                }
            }
        }

        // Default scan listener, used by the search callback until setBleScanLister replaces it.
        if (this.mBleScanLister == null) {
            synchronized (BluetoothClientManger.class) {
                if (this.mBleScanLister == null) {
                    this.mBleScanLister = new BluetoothClientManger.BleScanLister() {
                        public void onSearchStarted() {
                        }

                        public void onDeviceFounded(SearchResult device) {
                        }

                        public void onSearchStopped() {
                        }

                        public void onSearchCanceled() {
                        }
                    };
                }
            }
        }

        // Default notify listener, so the parsing code can report results before
        // setBleNotifyLister is called.
        if (this.mBleNotifyLister == null) {
            synchronized (BluetoothClientManger.class) {
                if (this.mBleNotifyLister == null) {
                    this.mBleNotifyLister = new BluetoothClientManger.BleNotifyLister() {
                        public void onResponse(boolean response) {
                        }

                        public void onNotifyResult(Register register) {
                        }

                        public void dealOver(boolean over) {
                        }

                        public void onLadderNotifyResult(CardLog log) {
                        }

                        public void onLadderOverNotifyResult(boolean over) {
                        }

                        public void noNewNotifyResutlt(String result) {
                        }
                    };
                }
            }
        }

        // Unnotify callback turns the numeric result into a boolean: code 0 gives true, any other
        // code gives false.
        if (this.mBleUnnotifyResponse == null) {
            synchronized (BluetoothClientManger.class) {
                if (this.mBleUnnotifyResponse == null) {
                    this.mBleUnnotifyResponse = new h() {
                        public void onResponse(int code) {
                            if (code == 0) {
                                BluetoothClientManger.this.mBleCloseNotifyLister.closeNotifyOnResponse(true);
                            } else {
                                BluetoothClientManger.this.mBleCloseNotifyLister.closeNotifyOnResponse(false);
                            }
                        }
                    };
                }
            }
        }

    }

    /**
     * Replacing the listener affects later callbacks at once, because the connect callback reads
     * this field each time it fires.
     */
    public void setBleConnectLister(BleConnectLister bleConnectLister) {
        this.mBleConnectLister = bleConnectLister;
    }

    /**
     * Takes effect for search events that arrive after the call, since the search callback
     * forwards to whatever this field holds.
     */
    public void setBleScanLister(BleScanLister bleScanLister) {
        this.mBleScanLister = bleScanLister;
    }

    /**
     * Every parsed notification result, queue progress and card log goes to the listener set here.
     */
    public void setBleNotifyLister(BleNotifyLister bleNotifyLister) {
        this.mBleNotifyLister = bleNotifyLister;
    }

    private BluetoothClient getClient() {
        return this.mClient;
    }

    /**
     * Replaces the client for all later operations; callback objects already created stay in place
     * and are passed to the new client.
     */
    public void setClient(BluetoothClient client) {
        this.mClient = client;
    }

    /**
     * Passes all eight arguments unchanged and in order to a static helper and returns its string.
     */
    public String produceQRCode(String macAdress, String psw, String optionCode, String Role, String elevatorType, String elevatorFloor_1, String elevatorFloor_2, String floorsname) {
        return com.inuker.bluetooth.library.base.a.a(macAdress, psw, optionCode, Role, elevatorType, elevatorFloor_1, elevatorFloor_2, floorsname);
    }

    public String produceQRCodeForSettingElevatorOpen(String elevatorId) {
        // The id is upper-cased before it is passed on, so a null id throws NullPointerException
        // here; the last three arguments are fixed empty strings.
        return com.inuker.bluetooth.library.base.a.a(elevatorId.toUpperCase(), "", "", "");
    }

    public String produceQRCodeForSettingElevatorPsw(String elevatorId, String psw, String range) {
        // Same as the method above, with the password and range forwarded as the second and third
        // arguments.
        return com.inuker.bluetooth.library.base.a.a(elevatorId.toUpperCase(), psw, range, "");
    }

    /**
     * Starts a scan; the search callback is created on the first call and forwards its four events
     * to mBleScanLister, read when each event fires.
     */
    public void searchDevice() {
        if (this.mSearchResponse == null) {
            synchronized (BluetoothClientManger.class) {
                if (this.mSearchResponse == null) {
                    this.mSearchResponse = new b() {
                        public void onSearchStarted() {
                            BluetoothClientManger.this.mBleScanLister.onSearchStarted();
                        }

                        public void onDeviceFounded(SearchResult device) {
                            BluetoothClientManger.this.mBleScanLister.onDeviceFounded(device);
                        }

                        public void onSearchStopped() {
                            BluetoothClientManger.this.mBleScanLister.onSearchStopped();
                        }

                        public void onSearchCanceled() {
                            BluetoothClientManger.this.mBleScanLister.onSearchCanceled();
                        }
                    };
                }
            }
        }

        // MILLISECOND supplies both 4000 values in this request, so changing that field changes
        // both.
        com.inuker.bluetooth.library.search.g request = (new com.inuker.bluetooth.library.search.g.a()).a(this.MILLISECOND, 1).b(1000).a(this.MILLISECOND).a();
        this.mClient.search(request, this.mSearchResponse);
    }

    /**
     * Clears ress, asks the client for an RSSI reading, then returns the first collected value or
     * 0 when the list is empty. Only readings appended before the size check count, so 0 means no
     * value was collected, not a measured strength.
     */
    public Integer getRess(final String macAdress) {
        // A fresh list per call keeps readings from earlier calls out of this result.
        this.ress = new ArrayList<>();
        if (this.mBleReadRssiResponse == null) {
            synchronized (BluetoothClientManger.class) {
                if (this.mBleReadRssiResponse == null) {
                    this.mBleReadRssiResponse = new com.inuker.bluetooth.library.connect.c.e() {
                        public void onResponse(int code, Integer data) {
                            // Failed reads add nothing, which leaves the list empty and makes the
                            // method return 0.
                            if (code == 0) {
                                BluetoothClientManger.this.ress.add(data);
                            }

                        }
                    };
                }
            }
        }

        this.mClient.readRssi(macAdress, this.mBleReadRssiResponse);
        // Returns 0 for an empty list instead of calling get(0), which would throw
        // IndexOutOfBoundsException.
        if (this.ress.size() <= 0) {
            return 0;
        } else {
            return this.ress.get(0);
        }
    }

    /**
     * Stores the address first so the connect callback and the queued-record path both use it.
     */
    public void connect(String address) {
        this.macAddre = address;
        if (this.mBleConnectResponse == null) {
            synchronized (BluetoothClientManger.class) {
                if (this.mBleConnectResponse == null) {
                    this.mBleConnectResponse = new a() {
                        // Result code 0 is the only success case; any other code is reported as a
                        // failed connection.
                        public void onResponse(int code, com.inuker.bluetooth.library.c.c data) {
                            if (code == 0) {
                                // Parsing stays off after every new connection until openNotify()
                                // succeeds again.
                                BluetoothClientManger.this.openNotiying = false;
                                // pick the UUID set of whichever protocol the device offers
                                for (d dataeach : data.a()) {
                                    // Both strings are parsed again for each discovered service; a
                                    // match overwrites all three UUID fields, so if both service
                                    // UUIDs are present, the one appearing later in the iterated
                                    // list decides the protocol.
                                    UUID xmtServiceUuid = UUID.fromString(BluetoothClientManger.this.XMT_SERVICE_UUID);
                                    UUID serviceUuid = UUID.fromString(BluetoothClientManger.this.SERVICE_UUID);
                                    if (dataeach.a().equals(xmtServiceUuid)) {
                                        BluetoothClientManger.this.mService = UUID.fromString(BluetoothClientManger.this.XMT_SERVICE_UUID);
                                        BluetoothClientManger.this.mCharacter = UUID.fromString(BluetoothClientManger.this.XMT_CHARACTER_UUID);
                                        BluetoothClientManger.this.mNotify = UUID.fromString(BluetoothClientManger.this.XMT_NOTIFY_UUID);
                                        BluetoothClientManger.this.myLog("", "");
                                    } else if (dataeach.a().equals(serviceUuid)) {
                                        BluetoothClientManger.this.mService = UUID.fromString(BluetoothClientManger.this.SERVICE_UUID);
                                        BluetoothClientManger.this.mCharacter = UUID.fromString(BluetoothClientManger.this.CHARACTER_UUID);
                                        BluetoothClientManger.this.mNotify = UUID.fromString(BluetoothClientManger.this.NOTIFY_UUID);
                                        BluetoothClientManger.this.myLog("", "");
                                    }
                                }

                                BluetoothClientManger.this.myLog("", "");
                                // The notification callback is built once, on the first successful
                                // connection, and reused for all later connections.
                                if (BluetoothClientManger.this.mBleNotifyResponse == null) {
                                    synchronized (BluetoothClientManger.class) {
                                        if (BluetoothClientManger.this.mBleNotifyResponse == null) {
                                            BluetoothClientManger.this.mBleNotifyResponse = new com.inuker.bluetooth.library.connect.c.c() {
                                                public void onNotify(UUID service, UUID character, byte[] value) {
                                                    // Notifications arriving before notify enabling
                                                    // succeeds, or after a reconnection, are dropped
                                                    // here without being buffered.
                                                    if (BluetoothClientManger.this.openNotiying) {
                                                        // Only data from the chosen service and notify
                                                        // characteristic is processed; other characteristics
                                                        // on the same device are ignored.
                                                        if (service.equals(BluetoothClientManger.this.mService) && character.equals(BluetoothClientManger.this.mNotify)) {
                                                            try {
                                                                // Each piece is decoded as UTF-8 text; an
                                                                // UnsupportedEncodingException is caught at the end
                                                                // and only logged.
                                                                String str = new String(value, "UTF-8");
                                                                if (BluetoothClientManger.this.mBuffer == null) {
                                                                    BluetoothClientManger.this.mBuffer = new StringBuffer();
                                                                }

                                                                // notifications arrive in pieces; collect them until a full frame is buffered
                                                                BluetoothClientManger.this.mBuffer.append(str);
                                                                BluetoothClientManger.this.myLog("", "--mBuffer---" + BluetoothClientManger.this.mBuffer.toString());
                                                                // A '$' in the buffer marks a text reply parsed by
                                                                // keyword; without it, the type of the queued record
                                                                // in tongBuShuJuData decides the parsing.
                                                                if (BluetoothClientManger.this.mBuffer.toString().contains("$")) {
                                                                    NewBackEntity backInfomationEntity;
                                                                    String backStr;
                                                                    String msg;
                                                                    // A RETN reply is handled only once both '$' and '*'
                                                                    // have arrived; until then the buffer is left as it
                                                                    // is and waits for more pieces.
                                                                    if (BluetoothClientManger.this.mBuffer.toString().contains("RETN")) {
                                                                        backStr = BluetoothClientManger.this.mBuffer.toString();
                                                                        if (backStr.contains("$") && backStr.contains("*")) {
                                                                            backInfomationEntity = new NewBackEntity();
                                                                            String[] retnParts = backStr.split(",");
                                                                            // The status code is the first character of the
                                                                            // third comma field. For "$RETN,OPEN,1*12" the split
                                                                            // gives ["$RETN", "OPEN", "1*12"], so the code is
                                                                            // "1".
                                                                            if (retnParts.length > 2 && retnParts[2] != null && retnParts[2].length() > 0) {
                                                                                msg = retnParts[2].substring(0, 1);

                                                                                // Codes 0 to 4 also set a message; any other
                                                                                // character leaves the message unset but is still
                                                                                // stored as the code.
                                                                                if ("0".equals(msg)) {
                                                                                    backInfomationEntity.setMsg("");
                                                                                } else if ("1".equals(msg)) {
                                                                                    backInfomationEntity.setMsg("");
                                                                                } else if ("2".equals(msg)) {
                                                                                    backInfomationEntity.setMsg("");
                                                                                } else if ("3".equals(msg)) {
                                                                                    backInfomationEntity.setMsg("");
                                                                                } else if ("4".equals(msg)) {
                                                                                    backInfomationEntity.setMsg("");
                                                                                }

                                                                                backInfomationEntity.setCode(msg);
                                                                            }

                                                                            // The reply type is chosen by checking the whole
                                                                            // buffer for keywords in a fixed order, and the
                                                                            // first match wins.
                                                                            if (BluetoothClientManger.this.mBuffer.toString().contains("OPEN")) {
                                                                                backInfomationEntity.setType("");
                                                                            } else if (BluetoothClientManger.this.mBuffer.toString().contains("TIME")) {
                                                                                backInfomationEntity.setType("");
                                                                            } else if (BluetoothClientManger.this.mBuffer.toString().contains("")) {
                                                                                backInfomationEntity.setType("");
                                                                            } else if (BluetoothClientManger.this.mBuffer.toString().contains("SETC")) {
                                                                                backInfomationEntity.setType("设置密码和时间后");
                                                                            }

                                                                            // The entity is serialised to JSON and delivered,
                                                                            // and only then is the buffer emptied for the next
                                                                            // frame.
                                                                            msg = BluetoothClientManger.this.mGson.toJson(backInfomationEntity);
                                                                            BluetoothClientManger.this.mBleNotifyLister.noNewNotifyResutlt(msg);
                                                                            BluetoothClientManger.this.mBuffer.setLength(0);
                                                                        }
                                                                    } else if (BluetoothClientManger.this.mBuffer.toString().contains("OBIF")) {
                                                                        backStr = BluetoothClientManger.this.mBuffer.toString();
                                                                        if (backStr.contains("$") && backStr.contains("*") && backStr.substring(backStr.indexOf("*")).length() == 5) {
                                                                            BluetoothClientManger.this.myLog("", "--backStr---" + backStr);
                                                                            if (backStr.contains(",")) {
                                                                                String[] strings = backStr.split(",");
                                                                                // Exactly five comma fields are required; fields 1
                                                                                // to 3 give type, version and MAC, and field 4 is
                                                                                // cut to its first 14 characters, so a 17-character
                                                                                // field keeps 14.
                                                                                if (strings.length == 5) {
                                                                                    FacilityEntity facilityEntity = new FacilityEntity();
                                                                                    facilityEntity.setType(strings[1]);
                                                                                    facilityEntity.setVersinCode(strings[2]);
                                                                                    facilityEntity.setMac(strings[3]);
                                                                                    if (strings[4] != null && strings[4].length() > 14) {
                                                                                        facilityEntity.setTimeStr(strings[4].substring(0, 14));
                                                                                    }

                                                                                    msg = BluetoothClientManger.this.mGson.toJson(facilityEntity);
                                                                                    BluetoothClientManger.this.mBleNotifyLister.noNewNotifyResutlt(msg);
                                                                                }
                                                                            }

                                                                            // The buffer is cleared even when the field count is
                                                                            // not five, so a complete but malformed frame is
                                                                            // dropped with no callback.
                                                                            BluetoothClientManger.this.mBuffer.setLength(0);
                                                                        }
                                                                    } else if (BluetoothClientManger.this.mBuffer.toString().contains("SETB")) {
                                                                        backStr = BluetoothClientManger.this.mBuffer.toString();
                                                                        if (backStr.contains("$") && backStr.contains("*") && backStr.substring(backStr.indexOf("*")).length() == 5) {
                                                                            BluetoothClientManger.this.myLog("返回的设置时间和密码信息", "--backStr---" + backStr);
                                                                            // For "$SETB,OK*ABCD" the comma is at 5 and '*' at
                                                                            // 8, so msgStart is 6 and the message is "OK";
                                                                            // without a comma, indexOf gives -1 and the message
                                                                            // starts at index 0.
                                                                            int msgStart = backStr.indexOf(",") + 1;
                                                                            int msgEnd = backStr.indexOf("*");
                                                                            // When the first comma comes after the '*',
                                                                            // substring would throw, so an empty message is used
                                                                            // instead.
                                                                            msg = msgStart <= msgEnd ? backStr.substring(msgStart, msgEnd) : "";
                                                                            backInfomationEntity = new NewBackEntity();
                                                                            backInfomationEntity.setCode("0");
                                                                            backInfomationEntity.setType("设置时间和密码");
                                                                            backInfomationEntity.setMsg(msg);
                                                                            msg = BluetoothClientManger.this.mGson.toJson(backInfomationEntity);
                                                                            BluetoothClientManger.this.mBleNotifyLister.noNewNotifyResutlt(msg);
                                                                            BluetoothClientManger.this.mBuffer.setLength(0);
                                                                        }
                                                                    }
                                                                } else if (BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getType() != Conf.STATE_DATA_TAKE && BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getType() != Conf.LOAD_DATA_TAKE) {
                                                                    // Device-setting replies are compared as whole
                                                                    // strings against two fixed replies; a result is
                                                                    // delivered only on an exact match, but the sequence
                                                                    // ends either way.
                                                                    if (BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getType() == Conf.SET_EQUIPMENT) {
                                                                        BluetoothClientManger.this.myLog("", "");
                                                                        BluetoothClientManger.this.mRegister = new Register();
                                                                        if (BluetoothClientManger.this.mBuffer.toString().equals("")) {
                                                                            BluetoothClientManger.this.mRegister.setType(Conf.SET_EQUIPMENT_SUCCESS);
                                                                            BluetoothClientManger.this.mBleNotifyLister.onNotifyResult(BluetoothClientManger.this.mRegister);
                                                                        } else if (BluetoothClientManger.this.mBuffer.toString().equals("")) {
                                                                            BluetoothClientManger.this.mRegister.setType(Conf.SET_EQUIPMENT_FAIL);
                                                                            BluetoothClientManger.this.mBleNotifyLister.onNotifyResult(BluetoothClientManger.this.mRegister);
                                                                        }

                                                                        // Settings commands end the exchange at once: the
                                                                        // index is reset and dealOver(true) is sent whatever
                                                                        // the queue length.
                                                                        BluetoothClientManger.this.indexSize = 0;
                                                                        BluetoothClientManger.this.mBleNotifyLister.dealOver(true);
                                                                        BluetoothClientManger.this.mBuffer.setLength(0);
                                                                    } else if (BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getType() == Conf.SET_SYSTEM_SWIF) {
                                                                        BluetoothClientManger.this.myLog("设置蓝牙系统开关", "设置蓝牙系统开关");
                                                                        BluetoothClientManger.this.mRegister = new Register();
                                                                        if (BluetoothClientManger.this.mBuffer.toString().equals("")) {
                                                                            BluetoothClientManger.this.mRegister.setType(Conf.SET_SYSTEM_SWIF_SUCCESS);
                                                                            BluetoothClientManger.this.mBleNotifyLister.onNotifyResult(BluetoothClientManger.this.mRegister);
                                                                        } else if (BluetoothClientManger.this.mBuffer.toString().equals("")) {
                                                                            BluetoothClientManger.this.mRegister.setType(Conf.SET_SYSTEM_SWIF_FAIL);
                                                                            BluetoothClientManger.this.mBleNotifyLister.onNotifyResult(BluetoothClientManger.this.mRegister);
                                                                        }

                                                                        BluetoothClientManger.this.indexSize = 0;
                                                                        BluetoothClientManger.this.mBleNotifyLister.dealOver(true);
                                                                        BluetoothClientManger.this.mBuffer.setLength(0);
                                                                    } else {
                                                                        BluetoothClientManger.this.myLog("", "");
                                                                        if (BluetoothClientManger.this.mBuffer.toString().contains("") && BluetoothClientManger.this.mBuffer.toString().contains("")) {
                                                                            String dataString = "";
                                                                            String dataPart = BluetoothClientManger.this.mBuffer.substring(BluetoothClientManger.this.mBuffer.indexOf(""));
                                                                            if (dataPart.contains("")) {
                                                                                dataString = dataPart.substring(0, BluetoothClientManger.this.mBuffer.indexOf("")) + "";
                                                                                BluetoothClientManger.this.myLog("dataString", "dataString=" + dataString);
                                                                            } else {
                                                                                BluetoothClientManger.this.mRegister = null;
                                                                                BluetoothClientManger.this.mBuffer = null;
                                                                                BluetoothClientManger.this.mBuffer = new StringBuffer();
                                                                            }

                                                                            // The first equal string in this chain decides the
                                                                            // result; branches that copy the queued record
                                                                            // return its type, phone MAC, note and mark with
                                                                            // register code "10001" or "10002".
                                                                            if (dataString.equals("")) {
                                                                                BluetoothClientManger.this.mRegister = new Register();
                                                                                BluetoothClientManger.this.mRegister.setType(Conf.STATE_RESULT_LADDER_SUCCESS);
                                                                            } else if (dataString.equals("")) {
                                                                                BluetoothClientManger.this.mRegister = new Register();
                                                                                BluetoothClientManger.this.mRegister.setType(Conf.STATE_RESULT_LADDER_FAIL);
                                                                            } else if (dataString.equals("")) {
                                                                                // Only the two branches here copy the record's
                                                                                // register-and-loss flag; the later copying branches
                                                                                // leave it unset.
                                                                                BluetoothClientManger.this.mRegister = new Register();
                                                                                BluetoothClientManger.this.mRegister.setType(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getType());
                                                                                BluetoothClientManger.this.mRegister.setPhoneMac(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getPhoneMac());
                                                                                BluetoothClientManger.this.mRegister.setNote(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getNote());
                                                                                BluetoothClientManger.this.mRegister.setMark(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getMark());
                                                                                BluetoothClientManger.this.mRegister.setRegisterAndLoss(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).isRegisterAndLoss());
                                                                                BluetoothClientManger.this.mRegister.setRegister("10001");
                                                                            } else if (dataString.equals("")) {
                                                                                BluetoothClientManger.this.mRegister = new Register();
                                                                                BluetoothClientManger.this.mRegister.setType(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getType());
                                                                                BluetoothClientManger.this.mRegister.setPhoneMac(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getPhoneMac());
                                                                                BluetoothClientManger.this.mRegister.setNote(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getNote());
                                                                                BluetoothClientManger.this.mRegister.setMark(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getMark());
                                                                                BluetoothClientManger.this.mRegister.setRegisterAndLoss(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).isRegisterAndLoss());
                                                                                BluetoothClientManger.this.mRegister.setRegister("10002");
                                                                            } else if (!dataString.equals("")) {
                                                                                if (dataString.equals("")) {
                                                                                    BluetoothClientManger.this.mRegister = new Register();
                                                                                    BluetoothClientManger.this.mRegister.setType(Conf.UNSUPPORT_ANSY_TYPE);
                                                                                } else if (dataString.equals("")) {
                                                                                    BluetoothClientManger.this.mRegister = new Register();
                                                                                    BluetoothClientManger.this.mRegister.setType(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getType());
                                                                                    BluetoothClientManger.this.mRegister.setPhoneMac(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getPhoneMac());
                                                                                    BluetoothClientManger.this.mRegister.setNote(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getNote());
                                                                                    BluetoothClientManger.this.mRegister.setMark(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getMark());
                                                                                    BluetoothClientManger.this.mRegister.setRegister("10001");
                                                                                } else if (dataString.equals("")) {
                                                                                    BluetoothClientManger.this.mRegister = new Register();
                                                                                    BluetoothClientManger.this.mRegister.setType(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getType());
                                                                                    BluetoothClientManger.this.mRegister.setPhoneMac(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getPhoneMac());
                                                                                    BluetoothClientManger.this.mRegister.setNote(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getNote());
                                                                                    BluetoothClientManger.this.mRegister.setMark(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getMark());
                                                                                    BluetoothClientManger.this.mRegister.setRegister("10002");
                                                                                } else if (dataString.equals("")) {
                                                                                    BluetoothClientManger.this.mRegister = new Register();
                                                                                    BluetoothClientManger.this.mRegister.setType(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getType());
                                                                                    BluetoothClientManger.this.mRegister.setPhoneMac(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getPhoneMac());
                                                                                    BluetoothClientManger.this.mRegister.setNote(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getNote());
                                                                                    BluetoothClientManger.this.mRegister.setMark(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getMark());
                                                                                    BluetoothClientManger.this.mRegister.setRegister("10001");
                                                                                } else if (dataString.equals("")) {
                                                                                    BluetoothClientManger.this.mRegister = new Register();
                                                                                    BluetoothClientManger.this.mRegister.setType(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getType());
                                                                                    BluetoothClientManger.this.mRegister.setPhoneMac(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getPhoneMac());
                                                                                    BluetoothClientManger.this.mRegister.setNote(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getNote());
                                                                                    BluetoothClientManger.this.mRegister.setMark(BluetoothClientManger.this.tongBuShuJuData.get(BluetoothClientManger.this.indexSize).getMark());
                                                                                    BluetoothClientManger.this.mRegister.setRegister("10002");
                                                                                } else if (dataString.equals("")) {
                                                                                    BluetoothClientManger.this.mRegister = new Register();
                                                                                    BluetoothClientManger.this.mRegister.setType(Conf.STATE_DIRECTLY_LADDER_SUCCESS);
                                                                                } else if (dataString.equals("")) {
                                                                                    BluetoothClientManger.this.mRegister = new Register();
                                                                                    BluetoothClientManger.this.mRegister.setType(Conf.STATE_DIRECTLY_LADDER_fail);
                                                                                }
                                                                            }

                                                                            // The register is delivered even when no branch
                                                                            // built one, in which case it is null, since it was
                                                                            // cleared after the previous delivery.
                                                                            BluetoothClientManger.this.mBleNotifyLister.onNotifyResult(BluetoothClientManger.this.mRegister);
                                                                            // send the next queued record, or finish
                                                                            if (BluetoothClientManger.this.tongBuShuJuData.size() > 0 && BluetoothClientManger.this.tongBuShuJuData.size() > BluetoothClientManger.this.indexSize + 1) {
                                                                                // With a queue of three records, the replies move
                                                                                // indexSize from 0 to 1 and then 2, each time
                                                                                // sending the next record; after the third reply, 3
                                                                                // > 3 fails, so the index resets and dealOver(true)
                                                                                // fires.
                                                                                ++BluetoothClientManger.this.indexSize;
                                                                                // write() copies the same list again and encodes the
                                                                                // record at the new index.
                                                                                BluetoothClientManger.this.write(BluetoothClientManger.this.macAddre, BluetoothClientManger.this.tongBuShuJuData);
                                                                            } else {
                                                                                BluetoothClientManger.this.indexSize = 0;
                                                                                BluetoothClientManger.this.mBleNotifyLister.dealOver(true);
                                                                            }

                                                                            // Cleared after delivery so that the next reply
                                                                            // starts from a fresh register and an empty buffer.
                                                                            BluetoothClientManger.this.mRegister = null;
                                                                            BluetoothClientManger.this.mBuffer.setLength(0);
                                                                        }
                                                                    }
                                                                } else {
                                                                    BluetoothClientManger.this.myLog("", "");
                                                                    CardLog log;
                                                                    // Until both markers are present the buffer keeps
                                                                    // growing with each notification.
                                                                    if (BluetoothClientManger.this.mBuffer.toString().startsWith("") && BluetoothClientManger.this.mBuffer.toString().endsWith("")) {
                                                                        String syncDataString = BluetoothClientManger.this.mBuffer.toString();
                                                                        BluetoothClientManger.this.myLog("syncDataString", "syncDataString=" + syncDataString);
                                                                        // Only long enough frames without runs of twelve F
                                                                        // or twelve 0 characters are parsed as records;
                                                                        // anything else reports the download as finished
                                                                        // through onLadderOverNotifyResult(true).
                                                                        if (syncDataString.length() >= 10 && !syncDataString.contains("FFFFFFFFFFFF") && !BluetoothClientManger.this.mBuffer.toString().contains("000000000000") && !syncDataString.contains("")) {
                                                                            // verify the checksum before parsing the card record
                                                                            String jiayan = syncDataString.substring(6, syncDataString.length() - 4);
                                                                            BluetoothClientManger.this.myLog("jiayan", "jiayan=" + jiayan);
                                                                            // The checksum is the two characters just before the
                                                                            // last two; for a 40-character frame, the checked
                                                                            // text is [6, 36) and the expected checksum is [36,
                                                                            // 38).
                                                                            String jiayanhe = syncDataString.substring(syncDataString.length() - 4, syncDataString.length() - 2);
                                                                            BluetoothClientManger.this.myLog("jiayanhe", "jiayanhe=" + jiayanhe);
                                                                            // Only the computed side is upper-cased, so the
                                                                            // received checksum must already use upper-case hex
                                                                            // digits to match.
                                                                            String jiaOut = com.inuker.bluetooth.library.base.a.e(jiayan).toUpperCase();
                                                                            BluetoothClientManger.this.myLog("", "" + jiaOut);
                                                                            // The log object is created before the comparison,
                                                                            // so on a checksum mismatch an empty CardLog is
                                                                            // still delivered and the next request is still
                                                                            // sent.
                                                                            log = new CardLog();
                                                                            if (jiaOut.equals(jiayanhe)) {
                                                                                // The counter advances only for a verified record,
                                                                                // and its bytes are written into the tail of
                                                                                // messageData, which needs at least five bytes.
                                                                                ++BluetoothClientManger.this.recordCounter;
                                                                                byte[] b = com.inuker.bluetooth.library.base.a.a(BluetoothClientManger.this.recordCounter);
                                                                                // These four positions from the end are rewritten in
                                                                                // place; if LOAD_DATA_TAKE matches none of write()'s
                                                                                // cases, write() sends messageData as patched here.
                                                                                BluetoothClientManger.this.messageData[BluetoothClientManger.this.messageData.length - 5] = 0;
                                                                                BluetoothClientManger.this.messageData[BluetoothClientManger.this.messageData.length - 4] = b[0];
                                                                                BluetoothClientManger.this.messageData[BluetoothClientManger.this.messageData.length - 3] = b[1];
                                                                                BluetoothClientManger.this.messageData[BluetoothClientManger.this.messageData.length - 2] = com.inuker.bluetooth.library.base.a.a(new byte[0], 1)[0];

                                                                                try {
                                                                                    // Field layout by character position: 6-18 holds six
                                                                                    // hex bytes, 18-28 holds year, month, day, hour and
                                                                                    // minute, 28-32 holds a 16-bit count, and 32-34
                                                                                    // holds the record type.
                                                                                    DecimalFormat df = new DecimalFormat("00");
                                                                                    // Type 1 takes the card number from characters 14 to
                                                                                    // 18 read as one hex value; "0102" gives 258.
                                                                                    Integer i11 = Integer.parseInt(syncDataString.substring(32, 34), 16);
                                                                                    String result = Integer.toString(i11);
                                                                                    if (result.equals("1")) {
                                                                                        int cardNumber = Integer.parseInt(syncDataString.substring(14, 16) + syncDataString.substring(16, 18), 16);
                                                                                        log.PhoneMac = Integer.toString(cardNumber);
                                                                                    }

                                                                                    Integer i12 = Integer.parseInt(syncDataString.substring(32, 34), 16);
                                                                                    String result1 = Integer.toString(i12);
                                                                                    if (result1.equals("2")) {
                                                                                        // Type 2 shows the six bytes at 6 to 18 as
                                                                                        // colon-separated hex pairs, copied without
                                                                                        // conversion.
                                                                                        log.PhoneMac = "" + syncDataString.substring(6, 8) + ":" + syncDataString.substring(8, 10) + ":" + syncDataString.substring(10, 12) + ":" + syncDataString.substring(12, 14) + ":" + syncDataString.substring(14, 16) + ":" + syncDataString.substring(16, 18);
                                                                                    }

                                                                                    // Each date part is converted from hex and padded to
                                                                                    // two digits, so "0C" becomes "12" and 5 becomes
                                                                                    // "05"; the year gets a "20" prefix and the seconds
                                                                                    // are fixed at ":00".
                                                                                    log.CardTime = "20" + df.format(Integer.parseInt(syncDataString.substring(18, 20), 16)) + "-" + df.format(Integer.parseInt(syncDataString.substring(20, 22), 16)) + "-" + df.format(Integer.parseInt(syncDataString.substring(22, 24), 16)) + " " + df.format(Integer.parseInt(syncDataString.substring(24, 26), 16)) + ":" + df.format(Integer.parseInt(syncDataString.substring(26, 28), 16)) + ":00";
                                                                                    // The count is four hex characters, so it ranges
                                                                                    // from 0 to 65535; "0102" gives "258".
                                                                                    log.Count = Integer.toString(Integer.parseInt(syncDataString.substring(28, 32), 16));
                                                                                    log.Type = Integer.toString(Integer.parseInt(syncDataString.substring(32, 34), 16));
                                                                                } catch (Exception ex) {
                                                                                    BluetoothClientManger.this.myLog("Exception", "Exception=" + ex.getMessage());
                                                                                }
                                                                            }

                                                                            // The queue is replaced by one load record that
                                                                            // carries the note of the first queued record, so
                                                                            // the next write() asks for the following card
                                                                            // record.
                                                                            Register rs = new Register();
                                                                            rs.setType(Conf.LOAD_DATA_TAKE);
                                                                            rs.setNote(BluetoothClientManger.this.tongBuShuJuData.get(0).getNote());
                                                                            // This clears only the internal copy; the caller's
                                                                            // list passed to write() is left unchanged.
                                                                            BluetoothClientManger.this.tongBuShuJuData.clear();
                                                                            BluetoothClientManger.this.tongBuShuJuData.add(rs);
                                                                            // The parsed log is delivered before the next
                                                                            // request goes out.
                                                                            BluetoothClientManger.this.mBleNotifyLister.onLadderNotifyResult(log);
                                                                            BluetoothClientManger.this.write(BluetoothClientManger.this.macAddre, BluetoothClientManger.this.tongBuShuJuData);
                                                                        } else {
                                                                            // The end of the card download is signalled without
                                                                            // a CardLog.
                                                                            BluetoothClientManger.this.mBleNotifyLister.onLadderOverNotifyResult(true);
                                                                        }

                                                                        // Runs for both the record and the end-of-data
                                                                        // outcome, so the next frame starts from an empty
                                                                        // buffer.
                                                                        BluetoothClientManger.this.mBuffer.setLength(0);
                                                                    }
                                                                }
                                                            } catch (UnsupportedEncodingException ex) {
                                                                BluetoothClientManger.this.myLog("返回数据时异常", "--------------");
                                                            }
                                                        }
                                                    }

                                                }

                                                // Result of enabling notifications: on success, the
                                                // write callback is created if needed, the listener
                                                // is told, and parsing is switched on.
                                                public void onResponse(int code) {
                                                    if (code == 0) {
                                                        // The write callback is created only on this success
                                                        // path, so it does not exist before the first
                                                        // successful notify enabling.
                                                        if (BluetoothClientManger.this.mBleWriteResponse == null) {
                                                            synchronized (BluetoothClientManger.class) {
                                                                if (BluetoothClientManger.this.mBleWriteResponse == null) {
                                                                    BluetoothClientManger.this.myLog("--notify--", "打开通知成功");
                                                                    BluetoothClientManger.this.myLog("", "");
                                                                    BluetoothClientManger.this.mBleWriteResponse = new i() {
                                                                        // Reports each packet write as a boolean to
                                                                        // mBleWriteLister, with code 0 as success.
                                                                        public void onResponse(int code) {
                                                                            if (code == 0) {
                                                                                BluetoothClientManger.this.mBleWriteLister.writerOnResponse(true);
                                                                                BluetoothClientManger.this.myLog("", "");
                                                                            } else {
                                                                                BluetoothClientManger.this.mBleWriteLister.writerOnResponse(false);
                                                                                BluetoothClientManger.this.myLog("", "");
                                                                            }

                                                                        }
                                                                    };
                                                                }
                                                            }
                                                        }

                                                        // The listener hears about success before
                                                        // openNotiying is set to true.
                                                        BluetoothClientManger.this.mBleNotifyLister.onResponse(true);
                                                        BluetoothClientManger.this.openNotiying = true;
                                                    } else {
                                                        BluetoothClientManger.this.openNotiying = false;
                                                        BluetoothClientManger.this.mBleNotifyLister.onResponse(false);
                                                    }

                                                }
                                            };
                                        }
                                    }
                                }

                                BluetoothClientManger.this.myLog("", "");
                                // Reported after the UUIDs are chosen and the notification
                                // callback exists, so the caller can call openNotify from this
                                // callback.
                                BluetoothClientManger.this.mBleConnectLister.connectedResult(true, BluetoothClientManger.this.macAddre);
                            } else {
                                // Failures report the same stored address, so the listener can
                                // tell which device failed.
                                BluetoothClientManger.this.myLog("", "");
                                BluetoothClientManger.this.mBleConnectLister.connectedResult(false, BluetoothClientManger.this.macAddre);
                            }

                        }
                    };
                }
            }
        }

        // The address is logged before the request; the callback fires later with the outcome.
        this.myLog("", "mac=" + address);
        // The same options object and callback are reused for every connection attempt.
        this.mClient.connect(address, this.options, this.mBleConnectResponse);
    }

    /**
     * Parses dataString as JSON into the entity for the given command type, builds the message
     * with a static helper and sends it; an unrecognised type leaves the message empty and an
     * empty string is still sent.
     */
    public void newWrite(String macAdress, String dataString, int dataType) {
        String message = "";
        // Each case reads only the fields its helper needs from the parsed entity.
        switch (dataType) {
            case Conf.PSW_OPEN_ELEVATOR:
                OpenOrderEntity orderEntity = mGson.fromJson(dataString, OpenOrderEntity.class);
                message = com.inuker.bluetooth.library.base.a.b(orderEntity.getDoorType(), orderEntity.getFloor(), orderEntity.getCellPsw(), orderEntity.getBPsw());
                break;
            case Conf.GET_ELEVATOR_INFO:
                message = com.inuker.bluetooth.library.base.a.b();
                break;
            case Conf.SET_TIME_SCRIT:
                TimeOrderEntity dynamicPrivateScriteEntity = mGson.fromJson(dataString, TimeOrderEntity.class);
                message = com.inuker.bluetooth.library.base.a.k(dynamicPrivateScriteEntity.getPsw());
                break;
            case Conf.SEND_PRIVATE_SCRIT:
                PrivateScriteEntity privateScriteEntity = mGson.fromJson(dataString, PrivateScriteEntity.class);
                message = com.inuker.bluetooth.library.base.a.l(privateScriteEntity.getPrivateScriteStr());
                break;
            // The disconnect command ignores dataString and builds its message from no input.
            case Conf.DISCONNECT:
                message = com.inuker.bluetooth.library.base.a.c();
        }

        this.myLog("message==", "message=" + message);
        // Packets are sent with the UUIDs of the current connection, so this needs a successful
        // connect first.
        this.sendToBlue(macAdress, message);
    }

    /**
     * Encodes the record at indexSize using the encoder chosen by its type, stores the bytes in
     * messageData and sends them as text. The notification callback calls this again to move
     * through the queue, so indexSize must be a valid index of sendData when it is called.
     */
    public void write(String macAdress, List<Register> sendData) {
        // The type is read before the copy, from the caller's list, at the shared index.
        int datatype = sendData.get(this.indexSize).getType();
        // A fresh copy on each call means later changes by the notification callback never reach
        // the caller's list.
        this.tongBuShuJuData = new ArrayList<>();
        this.tongBuShuJuData.addAll(sendData);
        switch (datatype) {
            case Conf.STATE_DATA_REGISTERED:
                this.messageData = com.inuker.bluetooth.library.base.a.a(sendData.get(this.indexSize));
                break;
            case Conf.STATE_DATA_LADDER:
                this.messageData = com.inuker.bluetooth.library.base.a.a(sendData.get(this.indexSize).PhoneMac);
                break;
            case Conf.STATE_DATA_TAKE:
                // The take request carries 1 when the note equals "card" and 2 for any other note,
                // including an empty one.
                this.messageData = com.inuker.bluetooth.library.base.a.a(macAdress, !sendData.get(this.indexSize).getNote().equals("") && sendData.get(this.indexSize).getNote().equals("card") ? (byte) 1 : (byte) 2);
                break;
            case Conf.STATE_DATA_LOSS:
                this.messageData = com.inuker.bluetooth.library.base.a.c(sendData.get(this.indexSize));
                break;
            case Conf.STATE_DELETE:
                this.messageData = com.inuker.bluetooth.library.base.a.b(sendData.get(this.indexSize));
                break;
            case Conf.STATE_DIRECTLY_LADDER:
                this.messageData = com.inuker.bluetooth.library.base.a.d(sendData.get(this.indexSize));
                break;
            case Conf.SET_EQUIPMENT:
                // Device settings read element 0 regardless of indexSize, as settings are sent as
                // a single command.
                this.messageData = com.inuker.bluetooth.library.base.a.a(sendData.get(0).getRange(), sendData.get(0).getSecond());
                break;
            case Conf.SET_SYSTEM_SWIF:
                // A type not listed leaves messageData as it was after the previous call, so the
                // old request is sent again.
                this.messageData = com.inuker.bluetooth.library.base.a.a();
        }

        // The binary message is converted to a string before sending, because sendToBlue transmits
        // text.
        this.sendToBlue(macAdress, com.inuker.bluetooth.library.base.a.b(this.messageData).replace("", ""));
    }


    /**
     * Upper-cases the text, encodes it as UTF-8 and writes it in packets of 20 bytes, with no
     * response expected per write. It must run on a thread with a Looper, because each packet is
     * posted through a new Handler.
     */
    public void sendToBlue(String mac, String strDate) {
        try {
            byte[] data = strDate.toUpperCase().getBytes("UTF-8");
            this.myLog("写之前的数据", "mac>>" + mac + "  message>>" + strDate);
            // split the payload into 20-byte packets
            int pageCount = data.length / 20 + (data.length % 20 > 0 ? 1 : 0);

            // Packet count is the length divided by 20, rounded up: 45 bytes give 3 packets of 20,
            // 20 and 5; 40 bytes give 2 full packets; an empty message gives 0, so nothing is
            // sent.
            for (int i = 0; i < pageCount; ++i) {
                byte[] temp;
                // The last packet holds the remainder, or a full 20 bytes when the length is an
                // exact multiple of 20.
                if (i >= pageCount - 1) {
                    temp = new byte[data.length % 20 > 0 ? data.length % 20 : 20];
                } else {
                    temp = new byte[20];
                }

                // Packet i starts at byte i * 20 of the encoded message.
                System.arraycopy(data, i * 20, temp, 0, temp.length);
                // Each packet is posted with the same 700 ms delay, so all of them run about 700
                // ms after posting, in posting order; mService and mCharacter are read when each
                // runnable runs, not when it is posted.
                final byte[] tempRunnable = temp;
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        BluetoothClientManger.this.mClient.writeNoRsp(mac, BluetoothClientManger.this.mService, BluetoothClientManger.this.mCharacter, tempRunnable, BluetoothClientManger.this.mBleWriteResponse);
                    }
                }, 700L);
            }
        } catch (UnsupportedEncodingException ex) {
            this.myLog("写数据时异常", "----------");
        }

    }

    /**
     * Logs at error level, with the tag repeated at the start of the message text.
     */
    private void myLog(String tag, String info) {
        Log.e(tag, "tag: " + tag + " content: " + info);
    }

    /**
     * Enables notifications on the service and notify UUIDs chosen by the last successful
     * connection, using the callback created then; on success, parsing starts.
     */
    public void openNotify(String macAdress) {
        this.mClient.notify(macAdress, this.mService, this.mNotify, this.mBleNotifyResponse);
    }

    /**
     * Disables notifications and reports the result to the close-notify listener; openNotiying is
     * left as it is, so a later notification is still parsed if one arrives.
     */
    public void closeNotify(String macAdress) {
        this.mClient.unnotify(macAdress, this.mService, this.mNotify, this.mBleUnnotifyResponse);
    }

    public void discnt(String macAdress) {
        // Only the empty string is filtered out; a null address passes this check and goes to the
        // client.
        if (!"".equals(macAdress)) {
            this.mClient.disconnect(macAdress);
        }

    }

    public String[] spotQRcode(String code) {
        // Passes the scanned code to a static helper and returns its array unchanged.
        return com.inuker.bluetooth.library.base.a.q(code);
    }

    public void stopSearch() {
        // Stops the scan started by searchDevice; the scan listener then receives whatever event
        // the client reports.
        this.mClient.stopSearch();
    }

    /**
     * Logs the address, then asks the client to refresh its cache for that device.
     */
    public void refreshCache(String macAdress) {
        this.myLog("refreshCache", "mac=" + macAdress);
        this.mClient.refreshCache(macAdress);
    }

    /**
     * Returns the client's status value for the address without changing anything.
     */
    public int getConnectStatus(String macAdress) {
        return this.mClient.getConnectStatus(macAdress);
    }

    /**
     * Logs the address, then passes the flag straight to the client to clear requests for that
     * device.
     */
    public void clearRequest(String macAdress, int flag) {
        this.myLog("clearRequest", "mac=" + macAdress);
        this.mClient.clearRequest(macAdress, flag);
    }

    /**
     * This listener is registered directly with the client and bypasses the listener fields of
     * this class.
     */
    public void registerConnectStatusListener(String macAddress, BleConnectStatusListener mBleConnectStatusListener) {
        this.mClient.registerConnectStatusListener(macAddress, mBleConnectStatusListener);
    }

    public void unregisterConnectStatusListener(String macAddress, BleConnectStatusListener mBleConnectStatusListener) {
        this.mClient.unregisterConnectStatusListener(macAddress, mBleConnectStatusListener);
    }

    /**
     * Adapter state changes go straight from the client to this listener.
     */
    public void registerBluetoothStateListener(BluetoothStateListener mBluetoothStateListener) {
        this.mClient.registerBluetoothStateListener(mBluetoothStateListener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener mBluetoothStateListener) {
        this.mClient.unregisterBluetoothStateListener(mBluetoothStateListener);
    }

    /**
     * Bond events are passed by the client directly to the given listener.
     */
    public void registerBluetoothBondListener(BluetoothBondListener mBluetoothBondListener) {
        this.mClient.registerBluetoothBondListener(mBluetoothBondListener);
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener mBluetoothBondListener) {
        this.mClient.unregisterBluetoothBondListener(mBluetoothBondListener);
    }

    /**
     * These three checks return the client's answers unchanged.
     */
    public boolean isBluetoothOpened() {
        return this.mClient.isBluetoothOpened();
    }

    public boolean openBluetooth() {
        return this.mClient.openBluetooth();
    }

    public boolean isBleSupported() {
        return this.mClient.isBleSupported();
    }

    /**
     * Receives the results of the notification path: notify enabling, parsed replies and queue
     * progress.
     */
    public interface BleNotifyLister {
        /**
         * Called with the result of enabling notifications; true only for result code 0.
         */
        void onResponse(boolean response);

        /**
         * Called after each reply to a queued record or settings command; the register can be null
         * when no known reply matched.
         */
        void onNotifyResult(Register register);

        /**
         * Called with true when the last queued record is answered or a settings command
         * completes.
         */
        void dealOver(boolean over);

        /**
         * Called once per card frame that passes the length and content checks, even when its
         * checksum fails.
         */
        void onLadderNotifyResult(CardLog log);

        /**
         * Called with true when a card frame fails the record checks, which ends the download.
         */
        void onLadderOverNotifyResult(boolean over);

        /**
         * Receives the JSON form of the RETN, OBIF and SETB replies.
         */
        void noNewNotifyResutlt(String result);
    }

    /**
     * Receives the four search events, forwarded one-to-one by the search callback.
     */
    public interface BleScanLister {
        void onSearchStarted();

        void onDeviceFounded(SearchResult device);

        void onSearchStopped();

        void onSearchCanceled();
    }

    /**
     * Receives one call per 20-byte packet, so a single message can produce several calls.
     */
    public interface BleWriteLister {
        void writerOnResponse(boolean response);
    }

    /**
     * Receives the connection outcome and the address from the latest connect().
     */
    public interface BleConnectLister {
        void connectedResult(Boolean result, String macAdress);
    }

    /**
     * Receives the outcome of closeNotify, true for result code 0.
     */
    public interface BleCloseNotifyLister {
        void closeNotifyOnResponse(boolean response);
    }
}
