/*
 * Represents a flow-control packet carrying a frame count. toBytes writes a zero channel, the flow
 * kind, a zero flags byte and then the count as 16 bits, which Packet.parse reads back from the
 * high half of param.
 */
package com.inuker.bluetooth.library.packet;

import java.nio.ByteBuffer;

public class FlowPacket extends Packet {

    // 流控制
    private int frameCount;

    public FlowPacket(int frameCount) {
        this.frameCount = frameCount;
    }

    public int getFrameCount() {
        return frameCount;
    }

    @Override
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.wrap(scratch);
        buffer.putShort((short) Packet.DEFAULT_SEQ);
        buffer.put((byte) Packet.KIND_FLOW);
        buffer.put((byte) 0);
        buffer.putShort((short) frameCount);
        return buffer.array();
    }

    @Override
    public String toString() {
        return "FlowPacket{" +
                "frameCount=" + frameCount +
                '}';
    }

    @Override
    public String getType() {
        return TYPE_FLOW;
    }
}
