/*
 * Writes integers to a ByteBuffer one byte at a time, high byte first, whatever order the buffer
 * is set to.
 */
package com.zalrador.aka.utils;

import java.nio.ByteBuffer;

/**
 * 按大端序向ByteBuffer写入整数
 */
public final class ByteBufferWriter {

	/**
	 * Writes the low 16 bits of value, high byte first.
	 */
	public static void writeInt16(ByteBuffer buffer, int value) {
		// For example 0x1234 puts 0x12 then 0x34; bits above the low 16 are dropped.
		buffer.put((byte) ((value >> 8) & 0xff));
		buffer.put((byte) (value & 0xff));
	}

	/**
	 * Writes the low 32 bits of value, high byte first.
	 */
	public static void writeInt32(ByteBuffer buffer, long value) {
		buffer.put((byte) ((value >> 24) & 0xff));
		buffer.put((byte) ((value >> 16) & 0xff));
		buffer.put((byte) ((value >> 8) & 0xff));
		buffer.put((byte) (value & 0xff));
	}
}
