/*
 * Represents a message whose content is raw bytes, serialised on a stream as a header, the two
 * bytes 0x0A 0x0D and then the content. On the sending side, setContent stores the bytes and
 * derives the length, and writeContent emits creatHeader's output followed by the content. On the
 * receiving side, the type, length and extend are set from a parsed header before parseContent
 * reads exactly that many bytes. The same fields are also carried across Android Parcels.
 */
package com.example.administrator.bluesocket.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.example.administrator.bluesocket.utils.TypeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class ByteMessage implements IMessage<byte[]> {
    private String mContent;
    private byte[] contentByte;
    private String mExtend;
    private long mLength;
    /**
     * Defaults to TYPE_String, the type value that TypeUtils.parseHeader maps to this class.
     */
    private byte mType = TYPE_String;

    public ByteMessage() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, so the two methods have to
     * be changed together.
     */
    protected ByteMessage(Parcel in) {
        mContent = in.readString();
        contentByte = in.createByteArray();
        mExtend = in.readString();
        mLength = in.readLong();
        mType = in.readByte();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ByteMessage> CREATOR = new Creator<ByteMessage>() {
        @Override
        public ByteMessage createFromParcel(Parcel in) {
            return new ByteMessage(in);
        }

        @Override
        public ByteMessage[] newArray(int size) {
            return new ByteMessage[size];
        }
    };

    @Override
    public byte getType() {
        return mType;
    }

    @Override
    public void setType(byte type) {
        this.mType = type;
    }

    @Override
    public long getLength() {
        return mLength;
    }

    @Override
    public void setLength(long length) {
        this.mLength = length;
    }


    @Override
    public byte[] getContent() {
        return contentByte;
    }

    @Override
    public void setExtend(String extend) {
        this.mExtend = extend;
    }

    @Override
    public void setContent(byte[] content,String extend) {
        // The length always follows the stored array, so a later setLength is only needed on the
        // receiving side.
        this.contentByte = content;
        this.mLength = contentByte.length;
        // A null or empty extend is stored as "", because creatHeader calls mExtend.getBytes() and
        // would fail on null.
        if(TextUtils.isEmpty(extend))
        {
            this.mExtend ="";
        }else{
            this.mExtend = extend;
        }
    }

    @Override
    public void parseContent(InputStream is) throws IOException {
        // mLength normally comes from parseHeader, and the stream must already be positioned just
        // past the header's 0x0A 0x0D terminator.
        if (mLength < 0 || mLength > Integer.MAX_VALUE) {
            throw new IOException("Invalid message length: " + mLength);
        }
        byte[] chunk = new byte[8192];
        // Initial capacity is capped at one chunk, so a large declared length does not allocate
        // everything up front.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream((int) Math.min(mLength, chunk.length));
        long remaining = mLength;
        // a single read may return fewer bytes than requested
        while (remaining > 0) {
            // Each read asks for at most the bytes still owed: for mLength 20000 the requests are
            // 8192, 8192 and then 3616, possibly split further.
            int count = is.read(chunk, 0, (int) Math.min(chunk.length, remaining));
            if (count < 0) {
                throw new IOException("Stream ended with " + remaining + " of " + mLength + " content bytes missing");
            }
            buffer.write(chunk, 0, count);
            remaining -= count;
        }
        contentByte = buffer.toByteArray();
        // Decodes with the platform default charset.
        mContent = new String(contentByte);
    }

    @Override
    public void writeContent(OutputStream os) throws IOException {
        // The header, then 0x0A, then 0x0D is the exact order TypeUtils.readHeader looks for
        // before it stops collecting header bytes.
        os.write(creatHeader());
        os.write(0x0A);
        os.write(0x0D);
        os.write(contentByte);

    }

    @Override
    public byte[] creatHeader() {
        byte[] extendBytes = mExtend.getBytes();
        byte[] longToBytes = TypeUtils.longToBytes(getLength());
        // Layout is HEADER, type, eight big-endian length bytes, then the extend bytes, so an
        // extend of "ab" gives a 12-byte header.
        byte[] headerByte = new byte[10+extendBytes.length];
        headerByte[0] = HEADER;
        headerByte[1] = getType();
        System.arraycopy(longToBytes, 0, headerByte, 2, 8);
        System.arraycopy(extendBytes, 0, headerByte, 10, extendBytes.length);
        return headerByte;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContent);
        dest.writeByteArray(contentByte);
        dest.writeString(mExtend);
        dest.writeLong(mLength);
        dest.writeByte(mType);
    }


    @Override
    public String toString() {
        return "StringMessage{" +
                "mContent='" + mContent + '\'' +
                ", contentByte=" + Arrays.toString(contentByte) +
                ", mExtend='" + mExtend + '\'' +
                ", mLength=" + mLength +
                ", mType=" + mType +
                '}';
    }
}
