package com.zalrador.aka.bean.tcp.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zalrador.aka.utils.ZLibUtils;

import java.nio.ByteBuffer;

import org.junit.Test;

public class PacketEncodeTest {

	/** Callers pass (uid, roomId, token): uid 7, room 1234, token "abc". */
	@Test
	public void loginPacketIsUncompressedWithEightByteHead() {
		byte[] expected = {0x00, 0x19, 0x27, 0x10, 0x00, 0x00, 0x27, 0x10, 0x00, 0x00, 0x00, 0x07, 0x00, 0x00, 0x04,
				(byte) 0xd2, 0x00, 0x03, 0x61, 0x62, 0x63, 0x00, 0x00, 0x00, 0x02};
		assertArrayEquals(expected, LoginPacket.encodeTokenPacket(7, 1234, "abc"));
	}

	@Test
	public void chatPacketCarriesZlibBodyAfterThreeByteHead() throws Exception {
		byte[] packet = SendMsgPacket.encodePacket(1234, "hi");
		ByteBuffer head = ByteBuffer.wrap(packet);
		assertEquals(packet.length, head.getShort());
		assertEquals(']', head.get());

		byte[] zipped = new byte[packet.length - 3];
		head.get(zipped);
		ByteBuffer body = ByteBuffer.wrap(ZLibUtils.uncompressStr(zipped));
		assertEquals(10004, body.getShort());
		assertEquals(0, body.getInt());
		assertEquals(1234, body.getInt());
		assertEquals(2, body.getShort());
		assertEquals('h', body.get());
		assertEquals('i', body.get());
	}
}
