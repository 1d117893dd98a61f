/*
 * Contract for typed messages that carry a type byte, a length, an extend string and content of
 * type T, and that can be Parcelled, write themselves to a stream and read their content back.
 */
package com.example.administrator.bluesocket.message;

import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IMessage <T>extends Parcelable{
    /**
     * Marks the first byte of every header; TypeUtils.readHeader discards input until it sees this
     * value.
     */
    byte HEADER = 0x48;

    byte TYPE_String= 0x1;
    byte TYPE_BYTE = 0x2;

    /**
     * 获得消息类型
     * @return
     */
    byte getType();

    /**
     * 设置消息类型
     * @param type
     */
    void setType(byte type);

    /**
     * 获取消息长度
     * @return
     */
    long getLength();

    /**
     * 设置消息长度
     * @param length
     */
    void setLength(long length);

    /**
     * 设置扩展信息
     * @param extend
     */
    void setExtend(String extend);

    /**
     * 获得消息内容
     * @return
     */
    T getContent();

    void setContent(T content,String extend);

    /**
     * 将内容解析到对象
     */
   void parseContent(InputStream is) throws IOException;

    /**
     * Expected to write creatHeader's bytes before the content.
     */
    void writeContent(OutputStream os) throws IOException;

    byte[] creatHeader();

}
