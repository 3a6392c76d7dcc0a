/*
 * Encodes a chat message for rid under the send-message command. The message bytes plus 12 fixed
 * bytes form the body. The body is compressed and framed by a header encoded from the compressed
 * length plus 3.
 */
package com.zalrador.aka.bean.tcp.send;

import com.zalrador.aka.bean.tcp.common.SocketPackage;
import com.zalrador.aka.bean.tcp.common.SocketPackageBody;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.common.SocketPackageHead;
import com.zalrador.aka.utils.ZLibUtils;

import java.nio.ByteBuffer;

public class SendMsgPacket {

    private static final int PACKAGE_HEADER_LENGTH = 3;

    public static byte[] encodePacket(int rid, String msg) {
        SocketPackage loginPackage = new SocketPackage();
        loginPackage.packageHead = new SocketPackageHead();
        loginPackage.packageBody = new SocketPackageBody();

        // String.getBytes() without a charset uses the platform default, which determines
        // byteMsg.length.
        byte[] byteMsg = msg.getBytes();

        // A 20-byte encoded message gives a 32-byte body; the message length is also passed
        // separately to the encoder.
        int packageBodyLength = byteMsg.length + 4 + 4 + 4;

        ByteBuffer byteBufferBodyL2R = loginPackage.packageBody.encodeSendMsgPackageBody(packageBodyLength,
                SocketPackageCmd.ClientCmd.CMD_SEND_MSG_C2S2C.getValue(), 0, rid, byteMsg.length, byteMsg);

        // Sized from the computed body length rather than a constant, so the copy follows the
        // message size.
        byte[] btSendMsgL2R = new byte[packageBodyLength];
        byteBufferBodyL2R.get(btSendMsgL2R);

        // 压缩数据
        byte[] bt = ZLibUtils.compress(btSendMsgL2R);

        // The header length is added to the compressed size, not the raw body size.
        int packetTotalLength = bt.length + PACKAGE_HEADER_LENGTH;
        ByteBuffer byteBufferHead = loginPackage.packageHead.encodePackageHead(packetTotalLength);

        ByteBuffer bytePakcetBuffer = ByteBuffer.allocate(packetTotalLength).order(java.nio.ByteOrder.BIG_ENDIAN);

        bytePakcetBuffer.put(byteBufferHead);

        bytePakcetBuffer.put(bt);

        return bytePakcetBuffer.array();
    }
}
