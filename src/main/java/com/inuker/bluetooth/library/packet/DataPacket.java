/*
 * Represents a numbered data packet whose payload is a slice of a byte array. Packet.parse builds
 * one from received bytes, taking the first two bytes as the sequence number; toBytes writes the
 * sequence as two big-endian bytes followed by the slice.
 */
package com.inuker.bluetooth.library.packet;

import com.inuker.bluetooth.library.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class DataPacket extends Packet {

    private int seq;
    private Slice slice;
    private byte[] checksum;

    public DataPacket(int seq, Slice slice) {
        this.seq = seq;
        this.slice = slice;
    }

    public DataPacket(int seq, byte[] buf, int offset, int end) {
        this(seq, new Slice(buf, offset, end));
    }

    public int getSeq() {
        return seq;
    }

    public int getLength() {
        return slice.length();
    }

    /**
     * Shrinks the slice by two and keeps the two trailing bytes as the checksum, so each further
     * call removes two more payload bytes.
     */
    public void computeChecksum() {
        slice.end -= 2;
        checksum = ByteUtils.subBytes(slice.buf, slice.end, 2);
    }

    public byte[] getChecksum() {
        return checksum;
    }

    @Override
    public byte[] toBytes() {
        // Example: an 18-byte slice gives 20, the full packet size, so the zeroed shared scratch
        // array is reused; a 10-byte slice gets a fresh 12-byte array.
        int totalLength = getLength() + 2; // 2 个序号字节

        ByteBuffer buffer;
        if (totalLength == PACKET_LENGTH) {
            Arrays.fill(scratch, (byte) 0);
            buffer = ByteBuffer.wrap(scratch);
        } else {
            //包的长度不一致,有可能是发送最后一包数据
            buffer = ByteBuffer.allocate(totalLength);
        }

        buffer.putShort((short) seq);
        writePayload(buffer);
        return buffer.array();
    }

    public void writePayload(ByteBuffer buffer) {
        buffer.put(slice.buf, slice.offset, getLength());
    }

    @Override
    public String toString() {
        return "DataPacket{" +
                "seq=" + seq +
                ", size=" + slice.length() +
                '}';
    }

    @Override
    public String getType() {
        return TYPE_DATA;
    }
}
