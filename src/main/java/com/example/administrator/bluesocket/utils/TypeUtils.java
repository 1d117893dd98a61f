/*
 * Converts longs to and from eight big-endian bytes and reads message headers off a stream.
 * readHeader skips bytes until HEADER, collects bytes until 0x0A 0x0D, and passes them to
 * parseHeader. parseHeader picks the message class from the type byte and fills in the length and
 * extend. The returned message's parseContent can then read the content that follows on the same
 * stream.
 */
package com.example.administrator.bluesocket.utils;

import android.util.Log;

import com.example.administrator.bluesocket.message.ByteMessage;
import com.example.administrator.bluesocket.message.IMessage;
import com.example.administrator.bluesocket.message.ImageMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class TypeUtils {

    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);
        // Absolute put, so the position stays at zero and array() returns all eight bytes in
        // big-endian order.
        buffer.putLong(0, x);
        return buffer.array();
    }

    public static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);
        // Expects exactly eight bytes, as parseHeader supplies. flip resets the position to zero
        // so getLong reads from the start.
        buffer.put(bytes, 0, bytes.length);
        ((Buffer) buffer).flip();//need flip
        return buffer.getLong();
    }

    public static IMessage readHeader(InputStream inputStream) throws IOException {
            ArrayList<Integer> headers = new ArrayList<>();
            while (true){
                int byteVal = inputStream.read();
                if (byteVal == -1) throw new IOException("stream closed while reading header");
                Log.d("BLUE","data:"+byteVal);
                // the header ends at 0x0A 0x0D after its ten fixed bytes, which may hold either value
                if(byteVal==0x0D&&headers.size()>10&&headers.get(headers.size()-1)==0x0A){
                    headers.remove(headers.size()-1);
                    byte[] headerBytes = new byte[headers.size()];
                    for (int i=0;i<headers.size();i++) headerBytes[i]= headers.get(i).byteValue();
                    IMessage message = parseHeader(headerBytes);
                    if(null!=message){
                        Log.d("message",message.toString());
                        return message;
                    }else {
                        // An unusable header is dropped, and the search restarts at the next
                        // HEADER byte.
                        headers.clear();
                        continue;
                           }
                }
                // Bytes before a HEADER value are ignored. Once collection starts, every byte is
                // kept, including further 0x48 values.
                if(headers.size()!=0||byteVal==IMessage.HEADER){
                    headers.add(byteVal);
                }
            }
    }

    public static IMessage parseHeader(byte[] header) {
        if (header.length < 10)
            return null;
        IMessage message;
        byte type = header[1];
        // Type 0x2 yields ImageMessage and 0x1 yields ByteMessage; any other type makes the header
        // rejected.
        if (type == IMessage.TYPE_BYTE) {
            message = new ImageMessage();
        } else if (type == IMessage.TYPE_String) {
            message = new ByteMessage();
        } else {
            return null;
        }
        message.setType(type);
        byte[] longBytes = new byte[8];
        System.arraycopy(header, 2, longBytes, 0, 8);
        long data = TypeUtils.bytesToLong(longBytes);
        // Keeps the length within int range, so the int casts in ByteMessage.parseContent cannot
        // overflow.
        if (data < 0 || data > Integer.MAX_VALUE) {
            return null;
        }
        // Everything after the ten fixed bytes is the extend, decoded with the default charset. It
        // is empty when the header is exactly ten bytes.
        String extend  = new String(header,10,header.length-10);
        message.setLength(data);
        message.setExtend(extend);
        return message;
    }
}
