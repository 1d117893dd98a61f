/*
 * Builds command frames for a BLE command protocol and provides helpers for checksums, hex dumps,
 * XOR scrambling and PIN derivation. The request builders lay out a frame as checksum, command
 * code, payload length, then the payload, and the checksum from calc_checksum covers the bytes
 * after byte 0. ble_send_command cuts a byte array into 20-byte packets of up to 15 data bytes.
 * Each packet carries a type byte, a frame counter, a transfer counter, a length byte and its own
 * checksum. The two counters are static and persist across calls, so the order in which commands
 * are split decides their numbering. getBLEPin turns an advertised device name into a
 * six-character PIN through two MD5 rounds.
 */
package com.example.administrator.bluetest.fvblue.bluemanager.utils;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BleCmdProtocol {

    private final static String TAG = BleCmdProtocol.class.getSimpleName();

    /**
     * Packet type markers written to byte 0 of each 20-byte packet by ble_send_command; 0x88 marks
     * a command that fits in one packet.
     */
    private final static int START_PACKAGE     = 0x80;         /* 开始包 */
    private final static int MIDDLE_PACKAGE    = 0x81;         /* 数据包 */
    private final static int END_PACKAGE       = 0x82;         /* 结束包 */
    private final static int SINGLE_PACKAGE    = 0x88;         /* 单包 */

    /**
     * Command codes written to byte 1 of request frames.
     */
    public final static int REQUEST_PUBLIC_KEY    = 0x01;
    public final static int REQUEST_DOOR_INFO     = 0x02;
    public final static int REQUEST_OPEN_DOOR     = 0x03;

    /**
     * Frame counter written to byte 1 of every packet; it wraps modulo 256 and advances once per
     * split command.
     */
    private static int data_frame_num = 0;
    /**
     * Transfer counter written to byte 2; it advances once per packet, across all commands.
     */
    private static int transfer_date_num = 0;

    /**
     * Returns a 15-byte frame with code 0x01 and a fixed length byte of 12, or null when the
     * digest is empty. The digest bytes fill offsets 3 to 14, so they fit only if the digest
     * encodes to at most 12 bytes; shorter digests leave zero padding.
     */
    public static byte[] ble_send_request_public_key(String dev_digest)
    {
        byte[] sendBytes = null;
        int dev_digest_len = 0;

        Log.e(TAG, "dev_digest = " + dev_digest);

        dev_digest_len = dev_digest.length();

        if (dev_digest != null && dev_digest_len > 0) {

            sendBytes = new byte[15];
            sendBytes[1] = REQUEST_PUBLIC_KEY;
            sendBytes[2] = 0x0c;

            byte[] dev_digest_data = dev_digest.getBytes();

            for (int i = 0; i < dev_digest_len; i++) {
                sendBytes[i + 3] = dev_digest_data[i];
            }

            // The checksum runs over bytes 1 to 14. Zero padding adds nothing to the sum, so the
            // result is the same as summing only the used bytes.
            byte[] checksum_data = new byte[sendBytes.length - 1];

            for (int i = 1; i < sendBytes.length; i++) {
                checksum_data[i - 1] = sendBytes[i];
            }

            sendBytes[0] = (byte) calc_checksum(checksum_data);
        }

        return sendBytes;
    }

    /**
     * Builds an open-door frame whose payload is 0x01, 0x00 and the device number bytes,
     * zero-padded so that the whole frame length is a multiple of 15. Returns null for an empty
     * number.
     */
    public static byte[] ble_send_request_open_door(String dev_number, String int_key_str, int ran_pwd)
    {
        byte[] out_data = null;

        byte[] dev_number_data = null;
        byte[] sendBytes = null;

        String send_data = null;
        int dev_number_len = 0;

        if (dev_number != null && dev_number.length() > 0){

            /* 数据长度为5+n */
            int pack_nums = ( 2 + 3 + dev_number.length())%15 > 0 ? (2 + 3 + dev_number.length())/15 + 1 : (2 + 3 + dev_number.length())/15;
            // pack_nums is ceil((5+n)/15), where the 5 counts the checksum, code and length bytes
            // plus the two leading payload bytes. For example, n=8 gives 13, so one pack, a
            // 15-byte frame and a 12-byte payload; n=11 gives 16, so two packs, a 30-byte frame
            // and a 27-byte payload.
            int byteLen = pack_nums*15;

            out_data = new byte[byteLen - 3];

            out_data[0] = 0x01;
            out_data[1] = 0x00;

            dev_number_data = dev_number.getBytes();
            dev_number_len = dev_number.length();

            for (int i = 0; i < dev_number_len; i++){
                out_data[i + 2] = dev_number_data[i];
            }

            byte[] send_data_new = new byte[byteLen];

            send_data_new[1] = REQUEST_OPEN_DOOR;
            send_data_new[2] = (byte) out_data.length;

            // 校验码由命令码、数据长度和加密前的数据计算
            byte[] checksum_data = new byte[out_data.length + 2];

            checksum_data[0] = send_data_new[1];
            checksum_data[1] = send_data_new[2];

            for (int i = 0; i < out_data.length; i++) {
                checksum_data[i + 2] = out_data[i];
            }

            // The checksum is taken before the XOR step, so it covers the plaintext payload, not
            // the bytes that are sent.
            send_data_new[0] = (byte) calc_checksum(checksum_data);

            // Scrambles out_data in place with calc_checksum(int_key_str bytes) ^ ran_pwd. The
            // frame receives this mutated array through the copy below, not the returned String.
            send_data = xorEncode(out_data, int_key_str, ran_pwd);

            dev_number_data = out_data;

            for (int i = 0; i < dev_number_data.length; i++) {
                send_data_new[i + 3] = dev_number_data[i];
            }

            sendBytes = send_data_new;
        }

        return sendBytes;
    }

    /**
     * Splits send_cmd into 20-byte packets laid out as type, frame counter, transfer counter,
     * length byte, 15 data bytes and a checksum at offset 19. The length byte is always 15, even
     * when fewer data bytes follow.
     */
    public static byte[] ble_send_command(byte[] send_cmd)
    {
        byte[] sendBytes = null;
        int byteaLen = 0;

        byteaLen = send_cmd.length;

        if (send_cmd != null && byteaLen > 0) {

            /* 每包携带15字节数据 */
            int pack_nums = (byteaLen ) % 15 > 0 ? (byteaLen) / 15 + 1 : (byteaLen) / 15;

            // Example: 40 input bytes give 3 packets and 60 output bytes. The start packet carries
            // bytes 0 to 14, the middle packet bytes 15 to 29, and the end packet bytes 30 to 39
            // followed by five zeros.
            sendBytes = new byte[20 * pack_nums];

            if (pack_nums == 1){

                sendBytes[0] = (byte) SINGLE_PACKAGE;

                // Stores the counter's value before the increment and then advances it modulo 256.
                // When the counter is 255, the expression gives -1, which is still 0xff as a byte,
                // and the counter becomes 0.
                sendBytes[1] = (byte) ((data_frame_num = (data_frame_num + 1) & 0xff) - 1);

                sendBytes[2] = (byte) ((transfer_date_num = (transfer_date_num + 1) & 0xff) - 1);

                sendBytes[3] = 15;

                for (int i = 0; i < send_cmd.length; i++) {
                    sendBytes[i + 4] = send_cmd[i];
                }

                // The checksum covers the two counters, the length byte and only the real data
                // bytes; the zero padding would not change the sum anyway.
                byte[] checksum_data = new byte[send_cmd.length + 3];

                checksum_data[0] = sendBytes[1];
                checksum_data[1] = sendBytes[2];
                checksum_data[2] = sendBytes[3];

                for (int i = 0; i < send_cmd.length; i++) {
                    checksum_data[i + 3] = send_cmd[i];
                }

                sendBytes[19] = (byte) calc_checksum(checksum_data);
            }
            else {
                for (int pack_num = 0; pack_num < pack_nums; pack_num++) {

                    if (pack_num == 0) {

                        sendBytes[0] = (byte) START_PACKAGE;

                        // Start and middle packets reuse the current frame number without
                        // advancing it. Only the end or single packet advances it, so every packet
                        // of one command carries the same frame number.
                        sendBytes[1] = (byte) ((data_frame_num > 0xff) ? 0 : data_frame_num);

                        sendBytes[2] = (byte) ((transfer_date_num = (transfer_date_num + 1) & 0xff) - 1);

                        sendBytes[3] = 15;

                        for (int i = 0; i < 15; i++) {
                            sendBytes[i + 4] = send_cmd[i];
                        }

                        byte[] checksum_data = new byte[18];

                        checksum_data[0] = sendBytes[1];
                        checksum_data[1] = sendBytes[2];
                        checksum_data[2] = sendBytes[3];

                        for (int i = 0; i < 15; i++) {
                            checksum_data[i + 3] = send_cmd[i];
                        }

                        sendBytes[19] = (byte) calc_checksum(checksum_data);
                    } else if (pack_num == (pack_nums - 1)) {

                        sendBytes[pack_num * 20] = (byte) END_PACKAGE;

                        sendBytes[pack_num * 20 + 1] = (byte) ((data_frame_num = (data_frame_num + 1) & 0xff) - 1);

                        sendBytes[pack_num * 20 + 2] = (byte) ((transfer_date_num = (transfer_date_num + 1) & 0xff) - 1);

                        // The number of bytes left for the last packet, from 1 to 15; for 40 input
                        // bytes and pack_num 2 it is 10.
                        int end_data_len = byteaLen - pack_num * 15;

                        sendBytes[pack_num * 20 + 3] = 15;

                        for (int i = 0; i < end_data_len; i++) {
                            sendBytes[pack_num * 20 + i + 4] = send_cmd[pack_num * 15 + i];
                        }

                        byte[] checksum_data = new byte[end_data_len + 3];

                        checksum_data[0] = sendBytes[pack_num * 20 + 1];
                        checksum_data[1] = sendBytes[pack_num * 20 + 2];
                        checksum_data[2] = sendBytes[pack_num * 20 + 3];

                        for (int i = 0; i < end_data_len; i++) {
                            checksum_data[i + 3] = send_cmd[pack_num * 15 + i];
                        }

                        sendBytes[pack_num * 20 + 19] = (byte) calc_checksum(checksum_data);
                    } else {

                        sendBytes[pack_num * 20] = (byte) MIDDLE_PACKAGE;

                        sendBytes[pack_num * 20 + 1] = (byte) ((data_frame_num > 0xff) ? 0 : data_frame_num);

                        sendBytes[pack_num * 20 + 2] = (byte) ((transfer_date_num = (transfer_date_num + 1) & 0xff) - 1);

                        sendBytes[pack_num * 20 + 3] = 15;

                        for (int i = 0; i < 15; i++) {
                            sendBytes[pack_num * 20 + i + 4] = send_cmd[pack_num * 15 + i];
                        }

                        byte[] checksum_data = new byte[18];

                        checksum_data[0] = sendBytes[pack_num * 20 + 1];
                        checksum_data[1] = sendBytes[pack_num * 20 + 2];
                        checksum_data[2] = sendBytes[pack_num * 20 + 3];

                        for (int i = 0; i < 15; i++) {
                            checksum_data[i + 3] = send_cmd[pack_num * 15 + i];
                        }

                        sendBytes[pack_num * 20 + 19] = (byte) calc_checksum(checksum_data);
                    }
                }
            }
        }

        return sendBytes;
    }

    /**
     * Sums the bytes in a byte variable, so the total wraps modulo 256, then keeps the low 7 bits,
     * giving a value from 0 to 127. For example, 0x01 + 0x0c gives 0x0d, while 0x7f + 0x02 wraps
     * to 0x81 and ends as 0x01.
     */
    public static int calc_checksum(byte[] data){
        byte checksum = 0x00;

        for (int i = 0; i < data.length; i++){
            checksum += data[i];
        }

        checksum &= 0x7f;

        return checksum;
    }

    /**
     * Returns null for a null or empty array. Otherwise each byte becomes two lowercase hex digits
     * followed by a space, including after the last byte, so {0x0a, (byte) 0xff} gives "0a ff ".
     */
    public static String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv+" ");
        }
        return stringBuilder.toString();
    }

    /**
     * Copies target bytes starting at offset; System.arraycopy throws IndexOutOfBoundsException if
     * that range runs past workspace.
     */
    public static byte[] subBytes(byte[] workspace, int offset,int target){
        byte[] temp=new byte[target];
        System.arraycopy(workspace, offset, temp,0,target);
        return temp;
    }

    /**
     * Returns null when the first byte is 0. Otherwise it drops every zero byte, wherever it sits,
     * and decodes the rest with the platform default charset. The array must have at least one
     * element.
     */
    public static String ByteToString(byte[] inputbyte)
    {

        if(inputbyte[0]== 0){
            return null;
        }

        List<Byte> list = new ArrayList<Byte>();
        for (byte b : inputbyte) {
            if(b != 0){ //过滤0
                list.add(b);
            }
        }
        inputbyte = new byte[list.size()];
        for (int i = 0; i < inputbyte.length; i++) {
            inputbyte[i]=list.get(i);
        }

        return new String(inputbyte);
    }

    /**
     * XORs each byte in place with calc_checksum(dev_number bytes) ^ int_key_str, keeping the low
     * 8 bits, so the caller's array is changed. Returns that array decoded with the default
     * charset.
     */
    public static String xorEncode(byte[]src_data, String dev_number, int int_key_str){
        String out_data_str = null;

        int dev_number_cheaksum = 0;

        Log.e(TAG, "src_data " + bytesToHexString(src_data));

        Log.e(TAG, "dev_number " + bytesToHexString(dev_number.getBytes()));

        dev_number_cheaksum = calc_checksum(dev_number.getBytes());

        Log.e(TAG, "dev_number cheaksum " + Integer.toHexString(dev_number_cheaksum));

        for (int i = 0; i < src_data.length; i++) {
            src_data[i] = (byte) (src_data[i] ^ dev_number_cheaksum ^ int_key_str);
        }

        out_data_str = new String(src_data);

        return out_data_str;
    }

    /**
     * Applies the same XOR as xorEncode, because XOR is its own inverse; the same arguments
     * restore the bytes that xorEncode scrambled.
     */
    public static String xorDecode(byte[]src_data, String dev_number, int int_key_str){
        String out_data_str = null;

        int dev_number_cheaksum = 0;

        Log.e(TAG, "src_data " + bytesToHexString(src_data));

        Log.e(TAG, "dev_number " + bytesToHexString(dev_number.getBytes()));

        dev_number_cheaksum = calc_checksum(dev_number.getBytes());

        Log.e(TAG, "dev_number cheaksum " + Integer.toHexString(dev_number_cheaksum));

        for (int i = 0; i < src_data.length; i++) {
            src_data[i] = (byte) (src_data[i] ^ int_key_str ^ dev_number_cheaksum);
        }

        out_data_str = new String(src_data);

        return out_data_str;
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters, or null if either
     * exception is caught.
     */
    private static String getMD5(String val) {
        byte[] byteArray = null;
        try {
            byteArray = MessageDigest.getInstance("MD5").digest(val.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            byteArray = null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            byteArray = null;
        }

        if (byteArray != null) {
            StringBuilder md5StrBuff = new StringBuilder(byteArray.length * 2);

            for (int i = 0; i < byteArray.length; i++) {
                // Single-digit hex values get a leading 0, so each byte always yields two
                // characters.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }

            return md5StrBuff.toString();
        }
        return null;
    }
    public static String calculatePin(String dev_number,String random){

        String firstCode = getMD5(dev_number).toUpperCase();
        firstCode = firstCode + "@" + random + "@";
        firstCode = getMD5(firstCode).toUpperCase();

        // Removing the letters A to F leaves only digits; substring(0,6) throws
        // StringIndexOutOfBoundsException if fewer than six digits remain.
        firstCode = StringFilter(firstCode);
        firstCode = firstCode.substring(0,6);
        return firstCode;
    }
    // 过滤字母
    public static String StringFilter(String str) {
        // 清除掉所有字母
        String regEx = "[a-zA-Z]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * The device name must split on '.' into exactly two parts; otherwise the method returns "".
     * For example, "A1234.56" gives dev_number "1234" and random "56".
     */
    public static String getBLEPin(BluetoothDevice device){

        String dev_number = "";

        if (device.getName().split("\\.").length == 2) {
            // Drops the first character of the part before the dot.
            dev_number = device.getName().split("\\.")[0].substring(1, device.getName().split("\\.")[0].length());

            Log.e(TAG, "dev_number = " + dev_number);

            String ran_pwd = device.getName().split("\\.")[1];
            if (TextUtils.isEmpty(ran_pwd)) {
                ran_pwd = "99";
            }

            Log.e(TAG, "random = " + ran_pwd);

            return calculatePin(dev_number, ran_pwd);
        }
        else {
            return "";
        }
    }
}
