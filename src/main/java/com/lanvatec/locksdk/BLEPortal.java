/*
 * Offers a command API for one lock on top of BleHelper. Call setMacAndKey first. connect then
 * opens the link and proves the key, and later calls send lock, unlock, state and buzzer commands.
 * Every request is a BLEMessage with head 0x55 and a command byte. A reply counts as a match only
 * when it has head 0x5a and the same command byte. send connects (and checks the key) when needed,
 * then passes the encoded frame to BleHelper.sendMsg with the number of replies to wait for. The
 * key check creates the cached LockState, and later commands update it.
 */
package com.lanvatec.locksdk;

import android.content.Context;

import com.lanvatec.locksdk.BLEConst.BLEError;
import com.lanvatec.locksdk.base.BLEMessage;

public class BLEPortal {
    private BleHelper helper;
    private String mac;
    private String key;
    private LockState state;


    //构造函数，创建BLEPortal类
    public BLEPortal(Context context){
        helper = new BleHelper(context);
    }

    //设置蓝牙锁的MAC和初始验证密码
    public boolean setMacAndKey(String mac,String key){
        helper.disconnect();
        boolean result = helper.setConnectDevice(mac);
        if(result){
            this.mac = mac;
            this.key = key;
        }
        return result;
    }

    //获取设置的MAC
    public String getMac(){
        return mac;
    }

    //开始扫描周围的蓝牙锁
    public void startScan(BleHelper.IBLEFindDevice device){
        helper.scanLeDevice(true,device);
    }

    //停止扫描周围的蓝牙锁
    public void stopScan(){
        helper.scanLeDevice(false,null);
    }

    //连接蓝牙锁
    public void connect(final IBLEOperate listener){
        // An existing link means the key check already passed, so the cached state is returned
        // without contacting the lock.
        if(helper.getConnected()) {
            listener.onCompleted(true, BLEConst.BLEError.None,state);
            return;
        }
        helper.connect(new IBLEOperate() {
            @Override
            public void onCompleted(boolean success, BLEError error, Object data) {
                // A raw link is not enough: success is reported only after the key check reply. A
                // failed link is torn down before the listener is told.
                if(success)
                    checkKey(key,listener);
                else {
                    disconnect();
                    listener.onCompleted(false, error,null);
                }
            }
        });
    }

    //蓝牙锁是否已连接
    public boolean isConnected(){
        return helper.getConnected();
    }

    //断开蓝牙连接
    public void disconnect(){
        helper.disconnect();
    }

    //检查秘钥
    private void checkKey(String key, final IBLEOperate listener){
        // Example: "12345678" is sent as its bytes in a 0x55/0x11 frame. "1234" fails with
        // ParamError and nothing is sent.
        if(key.length()!=8){
            listener.onCompleted(false,BLEError.ParamError,null);
            return;
        }
        byte[] keyData = key.getBytes();
        BLEMessage msg = new BLEMessage((byte)0x55,(byte)0x11,keyData);
        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage data) {
                if(listener!=null) {
                    if (success) {
                        // A matching 0x11 reply means the key was accepted, and its first two data
                        // bytes become the cached state and power. Any other reply is treated as a
                        // wrong key and the link is dropped.
                        if (data.getHead() == 0x5a && data.getCmd() == 0x11) {
                            //锁状态
                            byte[] sta = data.getData();
                            state = new LockState(sta[0],sta[1]);
                            listener.onCompleted(true, BLEError.None,state);
                        } else {
                            listener.onCompleted(false, BLEError.Identify_Check_Failed,null);
                            disconnect();
                        }
                    } else {
                        listener.onCompleted(false, error, null);
                        disconnect();
                    }
                }
            }
        },1);
    }

    //获取蜂鸣器状态
    public void getBuzzer(final IBLEOperate listener){
        // Reading and setting the buzzer share command 0x15. A payload of 2 reads the current
        // value, while setBuzzer sends 1 or 0.
        BLEMessage msg = new BLEMessage((byte)0x55,(byte)0x15,new byte[]{2});
        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage data) {
                if(listener!=null) {
                    if (success) {
                        if (data.getHead() == 0x5a && data.getCmd() == 0x15) {
                            byte[] bResult =  data.getData();
                            // The first data byte of the reply, boxed as a Byte, is handed to the
                            // listener as the buzzer value.
                            listener.onCompleted(true, BLEError.None,bResult[0]);
                        } else {
                            listener.onCompleted(false, BLEError.None,null);
                        }
                    } else {
                        listener.onCompleted(false, error,null);
                    }
                }
            }
        },1);
    }

    //设置蜂鸣器
    public void setBuzzer(boolean on, final IBLEOperate listener){
        BLEMessage msg = new BLEMessage((byte)0x55,(byte)0x15,new byte[]{(byte)(on?1:0)});
        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage data) {
                if(listener!=null) {
                    if (success) {
                        if (data.getHead() == 0x5a && data.getCmd() == 0x15) {
                            listener.onCompleted(true,BLEError.None,null);
                        } else {
                            listener.onCompleted(false,BLEError.None,null);
                        }
                    } else {
                        listener.onCompleted(false,error,null);
                    }
                }
            }
        },1);
    }

    //解锁
    public void unlock(final IBLEOperate listener){
        // Unlock expects two replies (waitCount 2).
        BLEMessage msg = new BLEMessage((byte)0x55,(byte)0x01,null);
        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage data) {
                if(listener!=null) {
                    if(success) {
                        if (data.getHead() == 0x5a && data.getCmd() == 0x01) {
                            // After the first matching reply hasTask is still true, so that reply
                            // is ignored. On the second, endTask has already reset waitCount,
                            // hasTask is false, and the cached state becomes Unlock.
                            if(!helper.hasTask()) {
                                state.state = BLEConst.DeviceState.Unlock.getCode();
                                listener.onCompleted(true, BLEError.None,state);
                            }
                        } else {
                            // A non-matching reply while more are expected ends the task early.
                            // endTask calls this same callback again with waitCount 0, so the
                            // second pass takes the else branch and reports UnlockFailed.
                            if(helper.hasTask())
                                helper.endTask(true,BLEError.UnlockFailed,data);
                            else {
                                state.state = BLEConst.DeviceState.UnlockFailed.getCode();
                                listener.onCompleted(false, BLEError.UnlockFailed,state);
                            }
                        }
                    }
                    else
                        listener.onCompleted(false, error,state);
                }
            }
        },2);
    }

    //升起
    public void lock(final IBLEOperate listener){
        // Works like unlock with command 0x02, two expected replies, and the Lock / LockFailed
        // codes.
        BLEMessage msg = new BLEMessage((byte)0x55,(byte)0x2,null);
        send(msg, new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage data) {
                if(listener!=null) {
                    if(success) {
                        if (data.getHead() == 0x5a && data.getCmd() == 0x02) {
                            if(!helper.hasTask()) {
                                state.state = BLEConst.DeviceState.Lock.getCode();
                                listener.onCompleted(true, BLEError.None,state);
                            }
                        } else {
                            if(helper.hasTask())
                                helper.endTask(true,BLEError.LockFailed,data);
                            else {
                                state.state = BLEConst.DeviceState.LockFailed.getCode();
                                listener.onCompleted(false, BLEError.LockFailed,state);
                            }
                        }
                    }
                    else
                        listener.onCompleted(false, error,state);
                }
            }
        },2);
    }

    //获取锁状态
    public void getState(final IBLEOperate listener){
        // One reply is expected. Its first data byte replaces the cached state value, and the
        // cached power is kept.
        send(new BLEMessage((byte)0x55,(byte)0x06,null), new BleHelper.IInnerCB() {
            @Override
            public void onCallBack(boolean success, BLEError error, BLEMessage data) {
                if(listener!=null) {
                    if(success) {
                        if (data.getHead() == 0x5a && data.getCmd() == 0x06) {
                            //锁状态
                            state.state = data.getData()[0];
                            listener.onCompleted(true, BLEError.None,state);
                        } else
                            listener.onCompleted(false, error,state);
                    }
                    else
                        listener.onCompleted(false, error,state);
                }
            }
        },1);
    }

    /**
     * Each command connects first, so a command issued while disconnected also runs the key check
     * before its frame is sent. If that fails, the command callback gets the connect error and no
     * data. waitCount is the number of decoded replies BleHelper collects before ending the task.
     */
    private void send(final BLEMessage msg, final BleHelper.IInnerCB cb,final int waitCount){
        connect(new IBLEOperate() {
            @Override
            public void onCompleted(boolean success, BLEError error, Object data) {
                if(success) {
                    helper.sendMsg(msg.encode(), cb,waitCount);
                }
                else
                    cb.onCallBack(false,error,null);
            }
        });
    }

    /**
     * The same instance is handed to every listener and updated in place by later commands.
     */
    public static class LockState{
        public LockState(byte state,byte power){

            this.state = state;
            this.power = power;
        }
        public byte state;
        public byte power;
    }

}
