/*
 * Represents an acknowledgement control packet holding a status code and a sequence number.
 * toBytes writes them in the control layout that Packet.parse reads back, and toString names the
 * status by reflection.
 */
package com.inuker.bluetooth.library.packet;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;

public class AckPacket extends Packet {

    // ack 状态码
    public static final int STATUS_OK = 0x00;
    public static final int STATUS_BUSY = 0x01;
    public static final int STATUS_CRC_ERROR = 0x02;
    public static final int STATUS_TIMEOUT = 0x03;
    public static final int STATUS_INVALID = 0x04;
    public static final int STATUS_UNKNOWN = 0x05;

    private int status;
    private int seq;

    public AckPacket(int status) {
        this(status, DEFAULT_SEQ);
    }

    public AckPacket(int status, int seq) {
        this.status = status;
        this.seq = seq;
    }

    public int getStatus() {
        return status;
    }

    public int getSeq() {
        return seq;
    }

    @Override
    public byte[] toBytes() {
        // Returns the shared 20-byte scratch array itself, so the bytes must be used before any
        // other packet's toBytes overwrites them.
        ByteBuffer buffer = ByteBuffer.wrap(scratch);
        buffer.putShort((short) Packet.DEFAULT_SEQ);
        buffer.put((byte) Packet.KIND_ACK);
        buffer.put((byte) 0);
        // Status fills bytes 4-5 and seq fills bytes 6-7, and parse reads these four bytes as one
        // int: status 2 with seq 7 gives param 0x00020007.
        buffer.putShort((short) status);
        buffer.putShort((short) seq);
        return buffer.array();
    }

    @Override
    public String toString() {
        return "ACKPacket{" +
                "status=" + statusName(status) +
                ", seq=" + seq +
                '}';
    }

    private String statusName(int status) {
        // Returns the name of a static or final field whose value equals status, so 0x02 prints as
        // STATUS_CRC_ERROR. The instance fields status and seq are skipped, and with no match the
        // decimal number is returned.
        for (Field field : this.getClass().getDeclaredFields()) {
            //静态或常量字段
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL))
                    > 0) {
                try {
                    if (field.get(null) == (Integer) status) {
                        return field.getName();
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return "" + status;
    }

    @Override
    public String getType() {
        return TYPE_ACK;
    }
}
