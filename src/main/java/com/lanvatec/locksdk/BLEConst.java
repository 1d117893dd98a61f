/*
 * Error codes returned to IBLEOperate listeners, and the lock positions with a display name and a
 * one-byte code each.
 */
package com.lanvatec.locksdk;

public interface BLEConst {
    enum BLEError{
        None,
        Identify_Check_Failed,//秘钥校验错误
        Connect_TimeOut, //连接超时
        Operate_TimeOut, //操作超时
        Operating, //操作中，其他操作无效
        Disconnected, //设备断开
        DataFormatError,//数据格式错误
        NoSignal,//没有信号
        ParamError,//参数错误
        UnlockFailed,//降下失败
        LockFailed, //升起失败
        BLE_ERROR //蓝牙连接错误
    }
    /**
     * BLEPortal writes these codes into LockState.state after lock and unlock replies. getState
     * stores the raw byte the lock sends, which may match one of these codes.
     */
    enum DeviceState{
        Lock("升起",(byte)0),
        Unlock("降下",(byte)1),
        UnlockFailed("降下失败",(byte)2),
        LockFailed("升起失败",(byte)3),
        Unknown("未知",(byte)-120);
        private String name;
        private byte code;
        DeviceState(String name,byte code){
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public byte getCode() {
            return code;
        }
    }
}
