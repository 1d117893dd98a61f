// Stand-in for the door-lock vendor's SPP socket library (unpublished): a message of type
// TYPE_BYTE carrying raw bytes, framed like ByteMessage.
package com.example.administrator.bluesocket.message;

import android.os.Parcel;

import com.example.administrator.bluesocket.utils.TypeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageMessage implements IMessage<byte[]> {
    private byte[] content;
    private String extend = "";
    private long length;
    private byte type = TYPE_BYTE;

    @Override
    public byte getType() {
        return type;
    }

    @Override
    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public void setLength(long length) {
        this.length = length;
    }

    @Override
    public void setExtend(String extend) {
        this.extend = extend == null ? "" : extend;
    }

    @Override
    public byte[] getContent() {
        return content;
    }

    @Override
    public void setContent(byte[] content, String extend) {
        this.content = content;
        this.length = content.length;
        setExtend(extend);
    }

    @Override
    public void parseContent(InputStream is) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        long remaining = length;
        while (remaining > 0) {
            int count = is.read(chunk, 0, (int) Math.min(chunk.length, remaining));
            if (count < 0) {
                throw new IOException("Stream ended with " + remaining + " of " + length + " content bytes missing");
            }
            buffer.write(chunk, 0, count);
            remaining -= count;
        }
        content = buffer.toByteArray();
    }

    @Override
    public void writeContent(OutputStream os) throws IOException {
        os.write(creatHeader());
        os.write(0x0A);
        os.write(0x0D);
        os.write(content);
    }

    @Override
    public byte[] creatHeader() {
        byte[] extendBytes = extend.getBytes();
        byte[] header = new byte[10 + extendBytes.length];
        header[0] = HEADER;
        header[1] = type;
        System.arraycopy(TypeUtils.longToBytes(length), 0, header, 2, 8);
        System.arraycopy(extendBytes, 0, header, 10, extendBytes.length);
        return header;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(content);
        dest.writeString(extend);
        dest.writeLong(length);
        dest.writeByte(type);
    }
}
