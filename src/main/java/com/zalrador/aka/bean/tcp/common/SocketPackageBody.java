/*
 * Encodes the bodies of outgoing socket packets, one method per request type. Each method
 * allocates a big-endian buffer of the caller's capacity, writes its fields in a fixed order with
 * ByteBufferWriter, and flips it so that position 0 up to the limit holds exactly the bytes
 * written. Every body except login begins with a 16-bit cmd and a 32-bit seq. capacity must cover
 * all fields or the write overflows; going by the 8-byte head in SocketPackageHead, an Int16 takes
 * 2 bytes and an Int32 takes 4.
 */
package com.zalrador.aka.bean.tcp.common;

import com.zalrador.aka.utils.ByteBufferWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 数据包BODY
 */

public class SocketPackageBody {
	/**
	 * Login has no cmd or seq and needs 14 bytes plus the token, so a 32-byte token needs capacity
	 * 46; tokenLength is written as given, not taken from token.
	 */
	public ByteBuffer encodeLoginPackageBody(int capacity, long userId, long roomId, int tokenLength, byte[] token, int cliversion) {
		//编码Socket数据包的数据主体
		ByteBuffer bodyBuffer = ByteBuffer.allocate(capacity).order(ByteOrder.BIG_ENDIAN);
		ByteBufferWriter.writeInt32(bodyBuffer, userId);
		ByteBufferWriter.writeInt32(bodyBuffer, roomId);
		ByteBufferWriter.writeInt16(bodyBuffer, tokenLength);
		bodyBuffer.put(token);
		ByteBufferWriter.writeInt32(bodyBuffer, (long)cliversion);
		// Without flip the position would sit at the end, and a reader would find nothing to read.
		bodyBuffer.flip();
		return bodyBuffer;
	}
	public ByteBuffer encodeLeaveRoomPackageBody(int capacity, int cmd, int seq, long roomId){	//退出一个房间
		ByteBuffer bodyBuffer = ByteBuffer.allocate(capacity).order(ByteOrder.BIG_ENDIAN);
		ByteBufferWriter.writeInt16(bodyBuffer, cmd);
		ByteBufferWriter.writeInt32(bodyBuffer, (long)seq);
		ByteBufferWriter.writeInt32(bodyBuffer, roomId);
		bodyBuffer.flip();
		return bodyBuffer;
	}
	/**
	 * Needs 6 bytes: 2 for cmd and 4 for seq.
	 */
	public ByteBuffer encodeKeepAlivePackageBody(int capacity, int cmd, int seq){	//保持一个房间的在线状态
		ByteBuffer bodyBuffer = ByteBuffer.allocate(capacity).order(ByteOrder.BIG_ENDIAN);
		ByteBufferWriter.writeInt16(bodyBuffer, cmd);
		ByteBufferWriter.writeInt32(bodyBuffer, (long)seq);
		bodyBuffer.flip();
		return bodyBuffer;
	}
	/**
	 * Needs 12 bytes plus the message; msgLength is written as given, not taken from msg.
	 */
	public ByteBuffer encodeSendMsgPackageBody(int capacity, int cmd, int seq, long roomId, int msgLength, byte[] msg){	//发送聊天信息
		ByteBuffer bodyBuffer = ByteBuffer.allocate(capacity).order(ByteOrder.BIG_ENDIAN);
		ByteBufferWriter.writeInt16(bodyBuffer, cmd);
		ByteBufferWriter.writeInt32(bodyBuffer, (long)seq);
		ByteBufferWriter.writeInt32(bodyBuffer, roomId);
		ByteBufferWriter.writeInt16(bodyBuffer, msgLength);
		bodyBuffer.put(msg);
		bodyBuffer.flip();
		return bodyBuffer;
	}
	/**
	 * Needs 16 bytes: cmd 2, seq 4, room 4, gift id 2 and count 4.
	 */
	public ByteBuffer encodeSendGiftPackageBody(int capacity, int cmd, int seq, long roomId, int giftId, int giftCount){		//发送礼物
		ByteBuffer bodyBuffer = ByteBuffer.allocate(capacity).order(ByteOrder.BIG_ENDIAN);
		ByteBufferWriter.writeInt16(bodyBuffer, cmd);
		ByteBufferWriter.writeInt32(bodyBuffer, (long)seq);
		ByteBufferWriter.writeInt32(bodyBuffer, roomId);
		ByteBufferWriter.writeInt16(bodyBuffer, giftId);
		ByteBufferWriter.writeInt32(bodyBuffer, (long)giftCount);
		bodyBuffer.flip();
		return bodyBuffer;
	}
	public ByteBuffer encodeSendThumbsUpPackageBody(int capacity, int cmd, int seq, long roomId){		//发送点赞
		ByteBuffer bodyBuffer = ByteBuffer.allocate(capacity).order(ByteOrder.BIG_ENDIAN);
		ByteBufferWriter.writeInt16(bodyBuffer, cmd);
		ByteBufferWriter.writeInt32(bodyBuffer, (long)seq);
		ByteBufferWriter.writeInt32(bodyBuffer, roomId);
		bodyBuffer.flip();
		return bodyBuffer;
	}
	public ByteBuffer encodeSendFocusPackageBody(int capacity, int cmd, int seq, long roomId, long targetId){		//发送关注
		ByteBuffer bodyBuffer = ByteBuffer.allocate(capacity).order(ByteOrder.BIG_ENDIAN);
		ByteBufferWriter.writeInt16(bodyBuffer, cmd);
		ByteBufferWriter.writeInt32(bodyBuffer, (long)seq);
		ByteBufferWriter.writeInt32(bodyBuffer, roomId);
		ByteBufferWriter.writeInt32(bodyBuffer, targetId);
		bodyBuffer.flip();
		return bodyBuffer;
	}
	public ByteBuffer encodeGetFocusStatePackageBody(int capacity, int cmd, int seq, long roomId){		//获取关注状态
		ByteBuffer bodyBuffer = ByteBuffer.allocate(capacity).order(ByteOrder.BIG_ENDIAN);
		ByteBufferWriter.writeInt16(bodyBuffer, cmd);
		ByteBufferWriter.writeInt32(bodyBuffer, (long)seq);
		ByteBufferWriter.writeInt32(bodyBuffer, roomId);
		bodyBuffer.flip();
		return bodyBuffer;
	}
	/**
	 * Needs 15 bytes: cmd, seq, room and target take 14, and the flag takes one.
	 */
	public ByteBuffer encodeSetAdminNotifyPackageBody(int capacity, int cmd, int seq, long roomId, long targetId, char flag){		//设置一个用户为管理员
		ByteBuffer bodyBuffer = ByteBuffer.allocate(capacity).order(ByteOrder.BIG_ENDIAN);
		ByteBufferWriter.writeInt16(bodyBuffer, cmd);
		ByteBufferWriter.writeInt32(bodyBuffer, (long)seq);
		ByteBufferWriter.writeInt32(bodyBuffer, roomId);
		ByteBufferWriter.writeInt32(bodyBuffer, targetId);
		// Keeps only the low 8 bits of the char, so char 257 is written as 1.
		bodyBuffer.put((byte) (flag & 255));
		bodyBuffer.flip();
		return bodyBuffer;
	}
}
