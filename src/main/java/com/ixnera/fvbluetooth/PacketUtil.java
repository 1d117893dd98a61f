/*
 * Builds outgoing protocol frames and splits them into fixed 20-byte packets for sending over BLE.
 * Both frame builders lay out a checksum byte, a type byte and a length byte followed by the
 * payload. The checksum is a 7-bit byte sum over type, length and payload. The app frame's payload
 * is XOR-scrambled in place with a key derived from the device number and a public key.
 * splitIntoPackets then cuts a frame into 15-byte chunks, each wrapped with a package type,
 * package sequence, message sequence, length byte and trailing checksum, using two static counters
 * shared by every call.
 */
package com.ixnera.fvbluetooth;

import android.util.Log;

/**
 * 包处理工具类
 */
public class PacketUtil {

    private static final String tag = PacketUtil.class.getSimpleName();

    /**
     * Package and message sequence counters that persist across calls and are shared by all of
     * them.
     */
    private static int pkgSeq = 0, msgSeq = 0;

    /**
     * XORs every byte with the device-number checksum and the low 8 bits of public_key,
     * overwriting src_data in place; the returned String decodes those bytes with the platform
     * charset.
     */
    public static String encrypt(byte[] src_data, String dev_number, int public_key) {
        Log.e(tag, "src_data " + toHexString(src_data));
        Log.e(tag, "dev_number " + toHexString(dev_number.getBytes()));
        int cheaksum = checksum(dev_number.getBytes());

        Log.e(tag, "dev_number cheaksum " + Integer.toHexString(cheaksum));
        for (int i = 0; i < src_data.length; i++)
            src_data[i] = (byte) ((src_data[i] ^ cheaksum) ^ public_key);
        return new String(src_data);
    }

    /**
     * Applies the same two XORs; because XOR is its own inverse and order-independent, decrypt
     * restores what encrypt produced for the same device number and key.
     */
    public static String decrypt(byte[] src_data, String dev_number, int public_key) {
        Log.e(tag, "src_data " + toHexString(src_data));
        Log.e(tag, "dev_number " + toHexString(dev_number.getBytes()));
        int cheaksum = checksum(dev_number.getBytes());
        Log.e(tag, "dev_number cheaksum " + Integer.toHexString(cheaksum));
        for (int i = 0; i < src_data.length; i++) {
            src_data[i] = (byte) ((src_data[i] ^ public_key) ^ cheaksum);
        }
        return new String(src_data);
    }

    /**
     * Sums the bytes with wrap-around in a signed byte, then keeps the low 7 bits; for example,
     * 0x41 and 0x42 sum to 0x83, which gives 0x03, and empty input gives 0.
     */
    private static int checksum(byte[] data) {
        byte sum = 0;
        for (int i = 0; i < data.length; i++) {
            sum += data[i];
        }
        return 0x7F & sum;
    }

    /**
     * Produces 15 bytes laid out as [checksum, 0x01, 12, digest bytes], with the unused tail left
     * zero; the digest is copied from offset 3 onward, so it must be at most 12 bytes.
     */
    public static byte[] buildHandshakeFrame(String dev_digest) {
        int src_length = 12;

        byte[] dst_frame, src_frame, data_frame;
        Log.e(tag, "dev_digest = " + dev_digest);

        if (dev_digest == null || dev_digest.length() <= 0) {
            return null;
        } else {
            int digest_len = dev_digest.length();
            data_frame = new byte[15];
            byte[] d = dev_digest.getBytes();

            data_frame[1] = (byte) 0x01;
            data_frame[2] = (byte) src_length;
            for (int i = 0; i < digest_len; i++)
                data_frame[i + 3] = d[i];

            // The same bytes shifted left to drop the checksum slot; its trailing zeros add
            // nothing to the sum.
            src_frame = new byte[15];
            src_frame[0] = data_frame[1];
            src_frame[1] = data_frame[2];
            for (int i = 0; i < digest_len; i++)
                src_frame[i + 2] = d[i];

            data_frame[0] = (byte) checksum(src_frame);

            dst_frame = data_frame;
            Log.e(tag, "#############frame " + toHexString(dst_frame));

            return dst_frame;
        }

    }

    /**
     * The frame is [checksum, 0x03, payload_len, payload], sized up to a multiple of 15 so it
     * splits into whole packages. A 10-character digest gives total_len 15, one package, dst_len
     * 15 and a 12-byte payload of 0x01, 0x00 and the digest. A 20-character digest gives total_len
     * 25, two packages, dst_len 30 and a 27-byte zero-padded payload.
     */
    public static byte[] buildAppFrame(String app_digest, String dev_number, int public_key) {
        byte[] dst_data = null, data_frame, src_frame, dst_frame;

        if (app_digest == null || app_digest.length() <= 0) {
            return null;
        } else {
            Log.e(tag, "app_digest = " + app_digest);
            Log.e(tag, "dev_number = " + dev_number);
            Log.e(tag, "public_key = " + public_key);

            int digest_len = app_digest.length();

            int total_len = digest_len + 5;
            int pkg_num = total_len / 15 + (total_len % 15 > 0 ? 1 : 0);
            int dst_len = pkg_num * 15;

            //构建数据帧src_data
            data_frame = new byte[dst_len - 3];
            data_frame[0] = (byte) 0x01;
            data_frame[1] = (byte) 0x00;
            byte[] bb = app_digest.getBytes();

            for (int i = 0; i < app_digest.length(); i++)
                data_frame[i + 2] = bb[i];

            //写入checksum和payload_len
            int payload_len = data_frame.length;
            int src_length = payload_len;

            dst_frame = new byte[dst_len];
            dst_frame[1] = (byte) 0x03;
            dst_frame[2] = (byte) payload_len;

            src_frame = new byte[src_length + 2];
            src_frame[0] = dst_frame[1];
            src_frame[1] = dst_frame[2];

            for (int i = 0; i < src_length; i++)
                src_frame[i + 2] = data_frame[i];

            // The checksum covers the plain payload, taken before encryption overwrites it.
            dst_frame[0] = (byte) checksum(src_frame);

            //加密
            String encrypted = encrypt(data_frame, dev_number, public_key);
            // encrypt scrambled data_frame in place, so this array already holds the XORed bytes
            // copied into the frame below.
            dst_data = data_frame;

            //组装
            for (int i = 0; i < dst_data.length; i++)
                dst_frame[i + 3] = dst_data[i];

            Log.e(tag, "#############frame " + toHexString(dst_frame));

            return dst_frame;

        }
    }

    /**
     * Each 20-byte package holds type (0x88 single, 0x80 start, 0x81 middle, 0x82 end), package
     * sequence, message sequence, length byte 15, up to 15 payload bytes, and at offset 19 a
     * checksum over the sequence, length and payload bytes. A 30-byte frame gives package_num 2
     * and a 40-byte result, with package i starting at offset 20 * i.
     */
    public static byte[] splitIntoPackets(byte[] src_frame) {
        byte[] dst_package = null;

        if (src_frame == null || src_frame.length <= 0) {
            return null;
        } else {
            int src_length = src_frame.length;
            // Ceiling division: 15 bytes give 1 package and 16 give 2.
            int package_num = src_length / 15 + (src_length % 15 > 0 ? 1 : 0);
            Log.e(tag, "#############package_num = " + package_num);
            dst_package = new byte[package_num * 20];

            if (package_num == 1) //if single_package
            {
                //写入包的类型、包序号、消息序号
                //序号超过255后写入0，计数不再递增
                dst_package[0] = (byte) 0x88;
                int pkg_seq = pkgSeq;
                if (pkg_seq > 255)
                    pkg_seq = 0;
                else
                    pkgSeq = pkg_seq + 1;
                dst_package[1] = (byte) pkg_seq;
                int msg_seq = msgSeq;
                if (msg_seq > 255)
                    msg_seq = 0;
                else
                    msgSeq = msg_seq + 1;
                dst_package[2] = (byte) msg_seq;

                //写入payload_len、payload、checksum
                dst_package[3] = 15;
                for (int i = 0; i < src_length; i++)
                    dst_package[i + 4] = src_frame[i];

                // The checksum input covers both sequence bytes, the length byte and the frame
                // bytes, but not the type byte.
                byte[] src_txt = new byte[src_length + 3];

                src_txt[0] = dst_package[1];
                src_txt[1] = dst_package[2];
                src_txt[2] = dst_package[3];

                for (int i = 0; i < src_length; i++)
                    src_txt[i + 3] = src_frame[i];

                dst_package[19] = (byte) checksum(src_txt);
            } else {
                for (int i = 0; i < package_num; i++) {
                    if (i == 0)                //START_PACKAGE
                    {
                        Log.e(tag, "START_PACKAGE");
                        // 19 * i + i equals 20 * i, the start of package i.
                        dst_package[19 * i + 0 + i] = (byte) 0x80;
                        // Start and middle packages write the current package sequence without
                        // advancing pkgSeq, and only single and end packages advance it; msgSeq
                        // advances for every package.
                        int pkg_seq = pkgSeq;
                        if (pkg_seq > 255)
                            pkg_seq = 0;

                        dst_package[19 * i + 1 + i] = (byte) pkg_seq;

                        int msg_seq = msgSeq;
                        if (msg_seq > 255)
                            msg_seq = 0;
                        else
                            msgSeq = msg_seq + 1;
                        dst_package[19 * i + 2 + i] = (byte) msg_seq;

                        dst_package[19 * i + 3 + i] = 15;

                        for (int j = 0; j < 15; j++)
                            dst_package[19 * i + 4 + j + i] = src_frame[15 * i + j];

                        byte[] src_txt = new byte[18];
                        src_txt[0] = dst_package[19 * i + 1 + i];
                        src_txt[1] = dst_package[19 * i + 2 + i];
                        src_txt[2] = dst_package[19 * i + 3 + i];

                        for (int j = 0; j < 15; j++)
                            src_txt[j + 3] = src_frame[15 * i + j];

                        dst_package[19 * i + i + 15 + 4] = (byte) checksum(src_txt);

                    } else if (i == package_num - 1)        //END_PACKAGE
                    {
                        Log.e(tag, "END_PACKAGE");
                        dst_package[19 * i + 0 + i] = (byte) 0x82;
                        int pkg_seq = pkgSeq;
                        if (pkg_seq > 255)
                            pkg_seq = 0;
                        else
                            pkgSeq = pkg_seq + 1;
                        dst_package[19 * i + 1 + i] = (byte) pkg_seq;

                        int msg_seq = msgSeq;
                        if (msg_seq > 255)
                            msg_seq = 0;
                        else
                            msgSeq = msg_seq + 1;
                        dst_package[19 * i + 2 + i] = (byte) msg_seq;

                        // Bytes left for the last package, from 1 to 15; the length byte still
                        // says 15, and the unused payload slots stay zero.
                        int last_length = src_length - 15 * i;
                        dst_package[19 * i + 3 + i] = 15;

                        for (int j = 0; j < last_length; j++)
                            dst_package[19 * i + 4 + j + i] = src_frame[15 * i + j];

                        byte[] src_txt = new byte[last_length + 3];
                        src_txt[0] = dst_package[19 * i + 1 + i];
                        src_txt[1] = dst_package[19 * i + 2 + i];
                        src_txt[2] = dst_package[19 * i + 3 + i];

                        for (int j = 0; j < last_length; j++)
                            src_txt[j + 3] = src_frame[15 * i + j];

                        // 19 * i + i + 19 is the same offset 20 * i + 19 that the other package
                        // kinds use.
                        dst_package[19 * i + i + 19] = (byte) checksum(src_txt);

                    } else        //MIDDLE_PACKAGE
                    {
                        Log.e(tag, "MIDDLE_PACKAGE");
                        dst_package[19 * i + 0 + i] = (byte) 0x81;
                        int pkg_seq = pkgSeq;
                        if (pkg_seq > 255)
                            pkg_seq = 0;
                        dst_package[19 * i + 1 + i] = (byte) pkg_seq;

                        int msg_seq = msgSeq;
                        if (msg_seq > 255)
                            msg_seq = 0;
                        else
                            msgSeq = msg_seq + 1;
                        dst_package[19 * i + 2 + i] = (byte) msg_seq;

                        dst_package[19 * i + 3 + i] = 15;

                        for (int j = 0; j < 15; j++)
                            dst_package[19 * i + 4 + j + i] = src_frame[15 * i + j];

                        byte[] src_txt = new byte[18];
                        src_txt[0] = dst_package[19 * i + 1 + i];
                        src_txt[1] = dst_package[19 * i + 2 + i];
                        src_txt[2] = dst_package[19 * i + 3 + i];
                        for (int j = 0; j < 15; j++)
                            src_txt[j + 3] = src_frame[15 * i + j];

                        dst_package[19 * i + i + 15 + 4] = (byte) checksum(src_txt);
                    }
                }
            }
        }
        Log.e(tag, "#############package " + toHexString(dst_package));
        return dst_package;
    }

    /**
     * Copies length bytes starting at fromIndex; System.arraycopy throws IndexOutOfBoundsException
     * if the range runs past src.
     */
    public static byte[] copyRange(byte[] src, int fromIndex, int length) {
        byte[] dst = new byte[length];

        System.arraycopy(src, fromIndex, dst, 0, length);
        return dst;
    }

    /**
     * Returns null rather than an empty string for null or empty input; each byte becomes two
     * lowercase hex digits and a space, so 0x0A gives "0a ".
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        if (b == null || b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv + " ");
        }
        return sb.toString();
    }

}
