// Stand-in for the vendor's BLE elevator SDK protocol class (obfuscated, unpublished). Its real
// frame layouts are not known here; this builds plain, self-consistent frames that no controller
// reads: text commands "$<type>,<fields>*<checksum>\r\n", byte frames
// A5 <type> <payload> 00 <counter hi> <counter lo> <checksum> 5A (sent as hex text), QR texts
// with comma-separated fields. Checksums are the low byte of the sum of the bytes.
package com.inuker.bluetooth.library.base;

import java.nio.charset.StandardCharsets;

public class a {
    private static final String QR_SEPARATOR = ",";

    // QR code for calling the elevator
    public static String a(String macAdress, String psw, String optionCode, String role, String elevatorType,
                           String elevatorFloor1, String elevatorFloor2, String floorsName) {
        return qr(macAdress, psw, optionCode, role, elevatorType, elevatorFloor1, elevatorFloor2, floorsName);
    }

    // QR code for setting up an elevator controller
    public static String a(String elevatorId, String psw, String range, String extra) {
        return qr(elevatorId, psw, range, extra);
    }

    // reads the fields back out of a QR code made above
    public static String[] q(String code) {
        return code.split(QR_SEPARATOR, -1);
    }

    // open-elevator command (101300)
    public static String b(String doorType, String floor, String cellPsw, String bPsw) {
        return command("101300", doorType, floor, cellPsw, bPsw);
    }

    // device-info request (101400)
    public static String b() {
        return command("101400");
    }

    // time command (101600)
    public static String k(String psw) {
        return command("101600", psw);
    }

    // key transfer (101700)
    public static String l(String privateScrite) {
        return command("101700", privateScrite);
    }

    // 101800 command
    public static String c() {
        return command("101800");
    }

    // register a person (100200)
    public static byte[] a(Register register) {
        return frame(0x02, text(register.getPhoneMac()));
    }

    // send a phone MAC (100300)
    public static byte[] a(String phoneMac) {
        return frame(0x03, text(phoneMac));
    }

    // card-log request (100400); type 1 = card, 2 = phone
    public static byte[] a(String mac, byte type) {
        byte[] macBytes = text(mac);
        byte[] payload = new byte[macBytes.length + 1];
        System.arraycopy(macBytes, 0, payload, 0, macBytes.length);
        payload[macBytes.length] = type;
        return frame(0x04, payload);
    }

    // 100500 record
    public static byte[] c(Register register) {
        return frame(0x05, text(register.getPhoneMac()));
    }

    // 100700 record
    public static byte[] b(Register register) {
        return frame(0x07, text(register.getPhoneMac()));
    }

    // 100800 record
    public static byte[] d(Register register) {
        return frame(0x08, text(register.getPhoneMac()));
    }

    // 100900: counting range and seconds
    public static byte[] a(int range, int second) {
        return frame(0x09, new byte[]{(byte) range, (byte) second});
    }

    // 101000: Bluetooth system switch
    public static byte[] a() {
        return frame(0x10, new byte[0]);
    }

    public static String b(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    // checksum of a hex text, as two hex digits
    public static String e(String hex) {
        int sum = 0;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            sum += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return String.format("%02X", sum & 0xFF);
    }

    public static byte[] a(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    // checksum of bytes, starting from init
    public static byte[] a(byte[] bytes, int init) {
        int sum = init;
        for (byte b : bytes) {
            sum += b & 0xFF;
        }
        return new byte[]{(byte) sum};
    }

    private static String qr(String... fields) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) sb.append(QR_SEPARATOR);
            sb.append(fields[i] == null ? "" : fields[i]);
        }
        return sb.toString();
    }

    private static String command(String type, String... fields) {
        StringBuilder body = new StringBuilder(type);
        for (String field : fields) {
            body.append(',').append(field == null ? "" : field);
        }
        String content = body.toString();
        return "$" + content + "*" + b(a(content.getBytes(StandardCharsets.UTF_8), 0)) + "\r\n";
    }

    private static byte[] text(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] frame(int type, byte[] payload) {
        byte[] frame = new byte[payload.length + 7];
        frame[0] = (byte) 0xA5;
        frame[1] = (byte) type;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        byte[] counter = a((short) 1);
        frame[frame.length - 5] = 0;
        frame[frame.length - 4] = counter[0];
        frame[frame.length - 3] = counter[1];
        byte[] body = new byte[frame.length - 3];
        System.arraycopy(frame, 1, body, 0, body.length);
        frame[frame.length - 2] = a(body, 0)[0];
        frame[frame.length - 1] = (byte) 0x5A;
        return frame;
    }
}
