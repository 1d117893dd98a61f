/*
 * Builds fixed-size offline command frames laid out as checksum, command code, payload length
 * (frame size minus 3), then the payload. String fields are written as default-charset bytes at
 * fixed offsets, and unused bytes stay zero. Byte 0 is BleCmdProtocol.calc_checksum over bytes 1
 * to the end, so it is filled last, once every field is in place. An empty argument returns null.
 */
package com.example.administrator.bluetest.fvblue.bluemanager.utils;

public class BleOfflineProtocol {

    /**
     * Command codes placed in byte 1 of each frame.
     */
    public static final byte OFFLINE_LOAD_DEVICE_INFO_COM   = 0x04;
    public static final byte OFFLINE_SET_DEVICE_INFO_COM    = 0x06;
    public static final byte OFFLINE_DEVICE_RESET_COM       = 0x07;
    public static final byte OFFLINE_DEVICE_UNLOCK_COM      = 0x08;

    //蓝牙设备信息读取
    public static final byte[] BLELoadDeviceInfo(String old_card_num){

        // Builds a 47-byte frame with a 44-byte payload. The card number starts at offset 3, and
        // flags 1 and 2 sit at offsets 19 and 20, so a card number longer than 16 bytes has its
        // tail overwritten by the flags.
        if (old_card_num.isEmpty()) {
            return null;
        }

        byte[] cmdData;
        cmdData = new byte[47];

        //命令码
        cmdData[1] = OFFLINE_LOAD_DEVICE_INFO_COM;
        //数据长度
        cmdData[2] = 44;
        byte[] bytes_old_num = old_card_num.getBytes();
        for (int i = 0; i < bytes_old_num.length; i++) {
            cmdData[i + 3] = bytes_old_num[i];
        }
        //标志位
        cmdData[19] = 1;
        cmdData[20] = 2;

        byte[] checksum_data = new byte[cmdData.length - 1];

        for (int i = 1; i < cmdData.length; i++) {
            checksum_data[i - 1] = cmdData[i];
        }

        // The sum runs over the code 0x04, the length 44, the card bytes and the two flags.
        cmdData[0] = (byte) BleCmdProtocol.calc_checksum(checksum_data);
        return cmdData;
    }

    //蓝牙设备资源申请
    public static final byte[] BLESetDeviceInfo(String cardNum,String openNum){
        // Builds a 67-byte frame. cardNum starts at offset 3 and openNum at offset 27, which
        // leaves 24 bytes for cardNum and up to 40 bytes (offsets 27 to 66) for openNum.
        if (cardNum.isEmpty() || openNum.isEmpty()) {
            return null;
        }
        byte[] cmdData;
        cmdData = new byte[67];
        //命令码
        cmdData[1] = OFFLINE_SET_DEVICE_INFO_COM;
        //数据长度
        cmdData[2] = 64;
        byte[] bytes_cardNum = cardNum.getBytes();
        for (int i = 0; i < bytes_cardNum.length; i++) {
            cmdData[i + 3] = bytes_cardNum[i];
        }
        byte[] bytes_openNum = openNum.getBytes();
        for (int i= 0; i < bytes_openNum.length; i++) {
            cmdData[i + 27] = bytes_openNum[i];
        }
        byte[] checksum_data = new byte[cmdData.length - 1];

        for (int i = 1; i < cmdData.length; i++) {
            checksum_data[i - 1] = cmdData[i];
        }
        cmdData[0] = (byte) BleCmdProtocol.calc_checksum(checksum_data);
        return cmdData;
    }

    //蓝牙设备恢复出厂设置
    public static final byte[] BLEDeviceReSet(String cardNum){
        // Builds a 39-byte frame whose 36-byte payload holds only the card number from offset 3,
        // zero-padded.
        if (cardNum.isEmpty()) {
            return null;
        }
        byte[] cmdData;
        cmdData = new byte[39];
        //命令码
        cmdData[1] = OFFLINE_DEVICE_RESET_COM;
        //数据长度
        cmdData[2] = 36;
        byte[] bytes_cardNum = cardNum.getBytes();
        for (int i = 0; i < bytes_cardNum.length; i++) {
            cmdData[i + 3] = bytes_cardNum[i];
        }
        byte[] checksum_data = new byte[cmdData.length - 1];
        for (int i = 1; i < cmdData.length; i++) {
            checksum_data[i - 1] = cmdData[i];
        }
        cmdData[0] = (byte) BleCmdProtocol.calc_checksum(checksum_data);
        return cmdData;
    }

    //蓝牙设备开门
    public static final byte[] BLEUnLock(String oldNum,String newNum,String cardNum){
        // Builds an 89-byte frame with zeros at offsets 3 and 4. oldNum, newNum and cardNum follow
        // back to back from offset 5, with no separators or lengths, so their combined byte length
        // must stay within 84.
        if (oldNum.isEmpty() || newNum.isEmpty() ||cardNum.isEmpty()) {
            return null;
        }
        byte[] cmdData;
        cmdData = new byte[89];
        //命令码
        cmdData[1] = OFFLINE_DEVICE_UNLOCK_COM;
        //数据长度
        cmdData[2] = 86;
        cmdData[3] = 0;
        cmdData[4] = 0;
        byte[] bytes_oldNum = oldNum.getBytes();
        for (int i = 0; i < bytes_oldNum.length; i++) {
            cmdData[i + 5] = bytes_oldNum[i];
        }
        byte[] bytes_newNum = newNum.getBytes();
        for (int i= 0; i < bytes_newNum.length; i++) {
            // newNum's offset depends on oldNum's byte length, and cardNum's offset depends on
            // both.
            cmdData[bytes_oldNum.length + i + 5] = bytes_newNum[i];
        }
        byte[] bytes_cardNum = cardNum.getBytes();
        for (int i= 0; i < bytes_cardNum.length; i++) {
            cmdData[bytes_oldNum.length + bytes_newNum.length + i + 5] = bytes_cardNum[i];
        }
        byte[] checksum_data = new byte[cmdData.length - 1];
        for (int i = 1; i < cmdData.length; i++) {
            checksum_data[i - 1] = cmdData[i];
        }
        cmdData[0] = (byte) BleCmdProtocol.calc_checksum(checksum_data);
        return cmdData;
    }
}
