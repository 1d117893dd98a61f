/*
 * Runs one Bluetooth serial-port unlock exchange with a door device through a BluetoothSppHelper,
 * and reports the outcome to a BuleListener. unlock() resets the session flags and connects by MAC
 * address. On the connected status the listener sends a public-key request built from the key's
 * DevDigest. Replies arrive through onCharacteristicChanged, which either collects multi-frame
 * payloads or reads a status reply and then sends the open-door request. A 10-second Handler
 * message acts as the timeout: it is armed after each write and cancelled by any incoming data,
 * and on expiry it stops the helper and reports failure.
 */
package com.example.administrator.bluetest.fvblue.buleSocket;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.administrator.blejni.unit;
import com.example.administrator.bluesocket.BlueSocketBaseThread;
import com.example.administrator.bluesocket.BluetoothSppHelper;
import com.example.administrator.bluesocket.message.ByteMessage;
import com.example.administrator.bluesocket.message.IMessage;
import com.example.administrator.bluetest.fvblue.bluemanager.Listener.BuleListener;
import com.example.administrator.bluetest.fvblue.bluemanager.utils.BleCmdProtocol;
import com.example.administrator.bluetest.fvblue.http.bean.Key;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BlueSocketManger {


    private unit bleUnit;

    private BuleListener buleListener;
    private Key key;

    private int publicKey;

    /**
     * Transaction byte of the last accepted frame; -1 means none has been seen since unlock()
     * reset it.
     */
    private byte transn = -1;

    /**
     * value[1] of the frame that opened the current multi-frame sequence; later frames append only
     * while their value[1] matches it.
     */
    private byte Vivid = -1;

    /**
     * Payload collected across the frames of one sequence; it is cleared only when a new sequence
     * starts.
     */
    private List<Byte> LoadByte = new ArrayList<>();


    public static UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); //SPP
    private BluetoothDevice bluetoothDevice;
    /**
     * Set once the connected status has been handled, so a repeated connected event sends no
     * second key request and a later disconnect reports nothing.
     */
    private  boolean CONNECTIONI = false;
    /**
     * Set after a failure with code 1 has been reported, so the disconnect that follows does not
     * report a second failure.
     */
    private boolean UNLOCK = false;

    /**
     * Field initializers, including mHelper at the bottom of the class, run before this body, so
     * mHelper is already non-null here.
     */
    public BlueSocketManger() {

        mHelper.setBlueSocketListener(blueSocketListener);
    }

    public void setBuleListener(BuleListener buleListener) {
        this.buleListener = buleListener;
    }

    /**
     * setBuleListener must be called first, because the timeout, reply and disconnect paths call
     * buleListener without a null check.
     */
    public void unlock(Key key, String macAddress) {
        // Session state is cleared before connecting, so the status callback for this connection
        // sees a fresh session.
        CONNECTIONI = false;
        UNLOCK = false;
        transn = -1;
        mHelper.strat();
        this.key = key;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        bluetoothDevice = adapter.getRemoteDevice(macAddress);
        mHelper.connect( bluetoothDevice);
    }

    /**
     * Fires only if message 0 is still pending 10 s after a write, which means no frame arrived in
     * between.
     */
    private Handler send_handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mHelper.stop();
            buleListener.UnLock(false ,key,3);
        }
    };



    public void onCharacteristicChanged(byte[] value) {
        // Any incoming frame cancels the pending timeout, even one that is later dropped.
        send_handler.removeMessages(0);
        Log.e("e", "size = " + value.length);

        for (int i = 0; i < value.length; i++) {
            Log.e("e", value[i] + "");
        }
        Log.e("e", "---------------------------------------------------");


        if (value.length < 4) {
            return;
        }

        // A frame that repeats the previous transaction byte is dropped as a duplicate.
        if (value[2] == transn) {
            return;
        }
        transn = value[2];

        // A frame is treated as part of a multi-frame sequence if it starts one (-128), or if it
        // continues the current one (same value[1]) and is not of type -120; every other frame is
        // read as a status reply.
        if (value[0] == -128 || (value[0] != -120 && Vivid == value[1])) {
            // value[3] is the payload length after a 4-byte header; for example, value[3]=10 needs
            // at least 14 bytes.
            if (value[3] + 4 > value.length) {
                return;
            }
            if (value[0] == -128) {
                Vivid = value[1];
                LoadByte.clear();
                // The opening frame has 3 extra header bytes, so its data starts at index 7 and
                // holds value[3]-3 bytes; with value[3]=10 it copies indices 7 to 13.
                for (int i = 0; i < value[3] - 3; i++) {
                    LoadByte.add(value[i + 7]);
                }
            } else {
                for (int i = 0; i < value[3]; i++) {
                    LoadByte.add(value[i + 4]);
                }
                // A -126 frame ends the sequence: the gathered payload is passed on with a -124
                // byte in front of it.
                if (value[0] == -126) {

                    byte[] data = new byte[LoadByte.size() + 1];
                    data[0] = -124;
                    for (int i = 1; i < data.length; i++) {
                        data[i] = LoadByte.get(i - 1);
                    }
                    unit.parseCharacteristicChanged(data,null, null, (byte) 0);
                }
            }
        } else {
            // Status replies are read at indices 5 and 8, so anything shorter than 9 bytes is
            // ignored.
            if (value.length < 9) {
                return;
            }
            // With value[5]==3, the unlock outcome is success only when value[8]==1; either way it
            // is reported with code 3 and the session ends.
            if (value[5] == 3) {
                boolean is = false;
                if (value[8] == 1) {
                    is = true;
                }
                buleListener.UnLock(is,key,3);
                mHelper.stop();
            } else if (value[5] == 1) {
                // With value[5]==1, a zero in value[8] is a refusal; any other value is kept as
                // publicKey and used to build the open-door request.
                if (value[8] == 0) {

                    buleListener.UnLock(false, key, 1);
                    UNLOCK = true;
                    mHelper.stop();
                } else {
                    publicKey = value[8];
                    sendRequestOpenDoor(publicKey);
                }
            }
        }

    }

    private void sendRequestOpenDoor(int value) {
        String app_digest = key.AppDigest;
        // AppDigest is cut to at most 19 characters before it is encoded.
        if(app_digest.length()>=19){
            app_digest =  app_digest.substring(0,19);
        }
        String dev_number = key.LocalDirectory ;
        Log.e("E", "app_digest length = " + app_digest.length() + " , dev_number = " + dev_number);
      byte[] data = unit.ble_send_request_open_door(app_digest.getBytes(), dev_number.getBytes(), (byte) value);

            Log.e("e", "size = " + data.length);
            // The request is written in 20-byte chunks tagged "2"; a 60-byte request goes out at
            // offsets 0, 20 and 40, and each write re-arms the 10-second timeout.
            int count = data.length / 20;
            for (int i = 0; i < count; i++) {
                byte[] newData = BleCmdProtocol.subBytes(data, i * 20, 20);
                ByteMessage message = new ByteMessage();
                message.setContent(newData, "2");
                mHelper.write(message);
                send_handler.sendEmptyMessageDelayed(0,10000);
            }
    }

    private BluetoothSppHelper.BlueSocketListener blueSocketListener = new BluetoothSppHelper.BlueSocketListener() {
        @Override
        public void onBlueSocketStatusChange(BlueSocketBaseThread.BlueSocketStatus status, BluetoothDevice device) {
            if(status == BlueSocketBaseThread.BlueSocketStatus.CONNEDTIONED){
                if(CONNECTIONI){
                    return;
                }
                CONNECTIONI = true;
                // DevDigest must have at least 10 characters, or substring throws; only its first
                // 10 are sent, tagged "1".
                byte[] data = unit.ble_send_request_public_key(key.DevDigest.substring(0, 10).getBytes());
                ByteMessage message = new ByteMessage();
                message.setContent(data, "1");
                mHelper.write(message);
                send_handler.sendEmptyMessageDelayed(0,10000);
            }else if (status == BlueSocketBaseThread.BlueSocketStatus.DISCONNECTION){
                // Failure is reported only when the connection drops before it was set up or
                // before a refusal was reported.
                if(!CONNECTIONI && !UNLOCK){
                    buleListener.UnLock(false, key, 3);
                }
                CONNECTIONI = false;
                UNLOCK = false;
                mHelper.stop();
            }

        }

        @Override
        public void onBlueSocketMessageReceiver(IMessage message) {
            onCharacteristicChanged(((ByteMessage)message).getContent());
        }
    };

    /**
     * Declared after blueSocketListener, which reads it only when a callback runs, after
     * construction is done.
     */
    private BluetoothSppHelper mHelper = new BluetoothSppHelper();

}
