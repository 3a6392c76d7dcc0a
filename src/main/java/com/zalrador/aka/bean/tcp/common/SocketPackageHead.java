/*
 * Builds big-endian packet heads in two layouts: an 8-byte login head of body length, version and
 * session id, and a 3-byte head of body length followed by a ']' marker. Each buffer is flipped so
 * it is ready to read.
 */
package com.zalrador.aka.bean.tcp.common;

import com.zalrador.aka.utils.ByteBufferWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 数据包HEAD
 */

public class SocketPackageHead {
	public ByteBuffer encodeLoginPackageHead(int bodyLength, int version, long sessionId) {
        //编码Socket数据包的头部
        ByteBuffer headBuffer = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN);
        //正文BODY长度
        ByteBufferWriter.writeInt16(headBuffer, bodyLength);
        //协议版本
        ByteBufferWriter.writeInt16(headBuffer, version);
        //会话
        ByteBufferWriter.writeInt32(headBuffer, sessionId);
        headBuffer.flip();
        return headBuffer;
    }
	public ByteBuffer encodePackageHead(int bodyLength) {
        //编码Socket数据包的头部
        ByteBuffer headBuffer = ByteBuffer.allocate(3).order(ByteOrder.BIG_ENDIAN);
        //正文BODY长度
        ByteBufferWriter.writeInt16(headBuffer, bodyLength);
        //固定标签"]"
        headBuffer.put(new String("]").getBytes());
        headBuffer.flip();
        return headBuffer;
    }
}
