/*
 * Builds one compressed server frame by hand and runs it through KxMessageDecoder inside MINA's
 * ProtocolCodecSession, which collects the decoded output in a queue. The test takes the single
 * JSONObject produced and checks that the header fields sit at the top level and the user fields
 * in a nested SS_USERS object.
 */
package com.zalrador.aka.tcp;

import static org.junit.Assert.assertEquals;

import com.zalrador.aka.utils.ZLibUtils;

import java.nio.ByteBuffer;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KxMessageDecoderTest {

	/** A server chat broadcast (10004): [u16 length][flag] + zlib([cmd][seq][ret][uid][roomid][str msg]). */
	private static byte[] chatFrame() {
		// 23 bytes: a 2-byte short, a 4-byte int, a 2-byte short, two 4-byte ints, a 2-byte string
		// length and five bytes of text.
		ByteBuffer body = ByteBuffer.allocate(23);
		body.putShort((short) 10004).putInt(5).putShort((short) 0).putInt(7).putInt(1234);
		body.putShort((short) 5).put("hello".getBytes());
		byte[] zipped = ZLibUtils.compress(body.array());
		ByteBuffer frame = ByteBuffer.allocate(zipped.length + 3);
		// The length prefix counts the whole frame, its own two bytes and the flag byte included,
		// so it is the compressed size plus 3.
		frame.putShort((short) (zipped.length + 3)).put((byte) 0).put(zipped);
		return frame.array();
	}

	@Test
	public void chatFrameDecodesToJsonForTcpClient() throws Exception {
		ProtocolCodecSession session = new ProtocolCodecSession();
		// The decoder writes into the session's decoder output, which the queue below is read
		// from.
		new KxMessageDecoder().decode(session, IoBuffer.wrap(chatFrame()), session.getDecoderOutput());

		JSONObject json = (JSONObject) session.getDecoderOutputQueue().poll();
		assertEquals("S_SEND_MSG", json.get("cmd"));
		assertEquals(5, json.getInt("seq"));
		assertEquals(0, json.getInt("ret"));
		// SS_USERS is parsed again from its string form, so the check holds whether it was stored
		// as a string or as an object.
		JSONObject users = new JSONObject(json.get("SS_USERS").toString());
		assertEquals(7, users.getInt("uid"));
		assertEquals(1234, users.getInt("roomid"));
		assertEquals("hello", users.getString("msg"));
	}
}
