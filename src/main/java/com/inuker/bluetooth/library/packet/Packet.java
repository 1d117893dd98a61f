/*
 * Base of all packet types and home of the parser. parse reads the first two bytes as a big-endian
 * channel. A nonzero channel gives a data packet with that channel as its sequence and the rest of
 * the array as payload. A zero channel gives a control packet whose kind byte picks flow, ack or
 * invalid.
 */
package com.inuker.bluetooth.library.packet;

import java.nio.ByteBuffer;

public abstract class Packet {

    static final int PACKET_LENGTH = 20;

    static final int DEFAULT_SEQ = 0;

    public static final int KIND_FLOW = 0x00;
    public static final int KIND_ACK = 0x01;

    public static final String TYPE_ACK = "ack";
    public static final String TYPE_FLOW = "ctr";
    public static final String TYPE_DATA = "data";

    static final byte[] scratch = new byte[PACKET_LENGTH];

    private static Header parseHeader(byte[] bytes) {
        Header header = new Header();

        ByteBuffer bb = ByteBuffer.wrap(bytes);
        // getShort is signed, so values from 0x8000 give negative channels; these still count as
        // nonzero and become data packets.
        header.channel = bb.getShort();
        header.raw = bytes;

        if (header.channel == 0) {
            // A control packet needs at least 8 bytes: 2 channel, 1 kind, 1 flags and a 4-byte
            // param. Shorter input makes ByteBuffer throw BufferUnderflowException.
            header.kind = bb.get();
            header.flags = bb.get();
            header.param = bb.getInt();
        }

        return header;
    }

    public static Packet parse(byte[] bytes) {
        Header header = parseHeader(bytes);
        if (header.channel != 0) {
            return buildDataPacket(header);
        } else {
            return buildControlPacket(header);
        }
    }

    private static Packet buildControlPacket(Header header) {
        int param = header.param;
        int kind = header.kind;

        switch (kind) {
            case Packet.KIND_FLOW: //流控包
                // The shift keeps only the high 16 bits: param 0x00050000 gives a frame count of
                // 5.
                return new FlowPacket(param >> 16);
            case Packet.KIND_ACK: //ack包
                return new AckPacket(param >> 16, param & 0xFFFF);
        }

        return new InvalidPacket();
    }

    private static Packet buildDataPacket(Header header) {
        return new DataPacket(header.channel, new Slice(header.raw, 2));
    }

    public abstract byte[] toBytes();

    public abstract String getType();

    /**
     * Refers to the given array without copying it, and covers offset up to end, exclusive.
     */
    static class Slice {
        byte[] buf;
        int offset;
        int end;

        Slice(byte[] buf, int offset) {
            this(buf, offset, buf.length);
        }

        Slice(byte[] buf, int offset, int end) {
            this.buf = buf;
            this.offset = offset;
            this.end = end;
        }

        int length() {
            return end - offset;
        }
    }

    private static class Header {
        // 前两个字节是频道地址，为0表示这个包是控制包
        int channel; //频道地址
        int kind; //0代表流量控制包，1代表ack包
        int flags;
        int param; //流控包高16位是帧数；ack包高16位是状态，低16位是序号
        byte[] raw;
    }
}
