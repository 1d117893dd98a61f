/*
 * Returned by Packet.parse for an unknown control kind; it serializes to an empty byte array.
 */
package com.inuker.bluetooth.library.packet;

public class InvalidPacket extends Packet {
    @Override
    public String getType() {
        return "invalid";
    }

    @Override
    public byte[] toBytes() {
        return new byte[0];
    }

    @Override
    public String toString() {
        return "InvalidPacket{}";
    }
}
