// Stand-in for the vendor's BLE elevator SDK protocol class (obfuscated, unpublished): the same
// protocol as com.alroza.blue.newblueapi.BlueProtocol (the same vendor's readable class), whose
// frames and text commands these methods hand on to; QR texts are comma-separated fields.
package com.inuker.bluetooth.library.base;

import com.alroza.blue.newblueapi.BlueProtocol;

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
        return BlueProtocol.createOpenOrder(doorType, floor, cellPsw, bPsw);
    }

    // device-info request (101400)
    public static String b() {
        return BlueProtocol.createOrder101400();
    }

    // time command (101600)
    public static String k(String psw) {
        return command("101600", psw);
    }

    // key transfer (101700)
    public static String l(String privateScrite) {
        return BlueProtocol.createPrivateScriteOrder(privateScrite);
    }

    // 101800 command
    public static String c() {
        return command("101800");
    }

    // register a person (100200)
    public static byte[] a(Register register) {
        return BlueProtocol.buildRegisterData(register);
    }

    // send a phone MAC (100300)
    public static byte[] a(String phoneMac) {
        return BlueProtocol.buildPhoneMacData(phoneMac);
    }

    // card-log request (100400); type 1 = card, 2 = phone
    public static byte[] a(String mac, byte type) {
        return BlueProtocol.buildCardLogRequest(mac, type);
    }

    // 100500 record
    public static byte[] c(Register register) {
        return BlueProtocol.buildData100500(register);
    }

    // 100700 record
    public static byte[] b(Register register) {
        return BlueProtocol.buildData100700(register);
    }

    // 100800 record
    public static byte[] d(Register register) {
        return BlueProtocol.buildData100800(register);
    }

    // 100900: counting range and seconds
    public static byte[] a(int range, int second) {
        return BlueProtocol.buildRangeData(range, second);
    }

    // 101000: Bluetooth system switch
    public static byte[] a() {
        return BlueProtocol.buildData101000();
    }

    public static String b(byte[] bytes) {
        return BlueProtocol.bytesToHex(bytes);
    }

    // checksum of a hex text, as two hex digits
    public static String e(String hex) {
        return BlueProtocol.checkSumHex(hex);
    }

    public static byte[] a(short value) {
        return BlueProtocol.shortToBytes(value);
    }

    // checksum of bytes, starting from init
    public static byte[] a(byte[] bytes, int init) {
        return BlueProtocol.checkSumBytes(bytes, init);
    }

    private static String qr(String... fields) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) sb.append(QR_SEPARATOR);
            sb.append(fields[i] == null ? "" : fields[i]);
        }
        return sb.toString();
    }

    // "$<type>,<fields>*<checksum>\r\n", as BlueProtocol's text commands
    private static String command(String type, String... fields) {
        StringBuilder body = new StringBuilder(type);
        for (String field : fields) {
            body.append(',').append(field == null ? "" : field);
        }
        String content = body.toString();
        return "$" + content + "*" + b(a(content.getBytes(StandardCharsets.UTF_8), 0)) + "\r\n";
    }
}
