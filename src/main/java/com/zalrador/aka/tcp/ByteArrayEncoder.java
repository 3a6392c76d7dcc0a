/*
 * Encodes each outgoing message for the MINA codec filter. The message must be a byte array, which
 * is copied into a new buffer of exactly its length and passed on unchanged.
 */
package com.zalrador.aka.tcp;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 编码器 （游戏端到服务器）
 */
public final class ByteArrayEncoder extends ProtocolEncoderAdapter {

    @Override
    public final void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
        byte[] _reqbuf = (byte[]) message;
        IoBuffer byteBuffer = IoBuffer.allocate(_reqbuf.length);
        byteBuffer.put(_reqbuf);
        // Flip resets the position to zero and limits the buffer to the bytes just put, so the
        // next filter reads the whole array.
        byteBuffer.flip();
        out.write(byteBuffer);
    }
}
