/*
 * Supplies the MINA codec pair: a fresh KxMessageDecoder on every getDecoder call, so its read
 * cursor is never shared between calls, and a ByteArrayEncoder for outgoing data.
 */
package com.zalrador.aka.tcp;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public final class TcpCodecFactory implements ProtocolCodecFactory {

    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return new KxMessageDecoder();
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return new ByteArrayEncoder();
    }

}
