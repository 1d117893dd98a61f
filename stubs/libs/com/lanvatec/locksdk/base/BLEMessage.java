// Stand-in for the parking-lock vendor's SDK message (unpublished). Frame layout as BleHelper reads
// it (total length = data length + 4): head, data length, command, data, checksum; the checksum
// (the stand-in's choice) is the low byte of the sum of the bytes before it.
package com.lanvatec.locksdk.base;

public class BLEMessage {
    private final byte head;
    private final byte cmd;
    private final byte[] data;

    public BLEMessage(byte head, byte cmd, byte[] data) {
        this.head = head;
        this.cmd = cmd;
        this.data = data == null ? new byte[0] : data;
    }

    public byte getHead() {
        return head;
    }

    public byte getCmd() {
        return cmd;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] encode() {
        byte[] frame = new byte[data.length + 4];
        frame[0] = head;
        frame[1] = (byte) data.length;
        frame[2] = cmd;
        System.arraycopy(data, 0, frame, 3, data.length);
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        return frame;
    }

    // null when the frame is too short, its length does not match, or the checksum is wrong
    public static BLEMessage decode(byte[] frame) {
        if (frame.length < 4 || (frame[1] & 0xFF) + 4 != frame.length
                || checksum(frame, frame.length - 1) != frame[frame.length - 1]) {
            return null;
        }
        byte[] data = new byte[frame[1] & 0xFF];
        System.arraycopy(frame, 3, data, 0, data.length);
        return new BLEMessage(frame[0], frame[2], data);
    }

    private static byte checksum(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += bytes[i] & 0xFF;
        }
        return (byte) sum;
    }
}
