/*
 * Encodes a focus packet that pairs uid with fuid under the send-focus command in a 14-byte body.
 * The body is encoded, copied out and compressed. It is then placed behind a header encoded with
 * the compressed size plus the 3 header bytes.
 */
package com.zalrador.aka.bean.tcp.send;

import com.zalrador.aka.bean.tcp.common.SocketPackage;
import com.zalrador.aka.bean.tcp.common.SocketPackageBody;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.common.SocketPackageHead;
import com.zalrador.aka.utils.ZLibUtils;

import java.nio.ByteBuffer;

public class SendFocusPacket {

    private static final int PACKAGE_HEADER_LENGTH = 3;
    /**
     * Both the body encoder and the copy below use this value, so changing it changes how many
     * body bytes are compressed.
     */
    private static final int PACKAGE_BODY_LENGTH = 14;

    public static byte[] encodeTokenPacket(int uid, int fuid) {
        SocketPackage loginPackage = new SocketPackage();
        loginPackage.packageHead = new SocketPackageHead();
        loginPackage.packageBody = new SocketPackageBody();

        ByteBuffer byteBufferBodyAOB = loginPackage.packageBody.encodeSendFocusPackageBody(PACKAGE_BODY_LENGTH,
                SocketPackageCmd.ClientCmd.CMD_SEND_FOCUS_C2S2C.getValue(), 0, uid, fuid);

        byte[] btSendFocusAOB = new byte[PACKAGE_BODY_LENGTH];
        byteBufferBodyAOB.get(btSendFocusAOB);

        // 压缩数据
        byte[] bt = ZLibUtils.compress(btSendFocusAOB);

        // The header is encoded only after compression because its length field depends on the
        // compressed size, so these steps cannot be reordered.
        int packetTotalLength = bt.length + PACKAGE_HEADER_LENGTH;
        ByteBuffer byteBufferHead = loginPackage.packageHead.encodePackageHead(packetTotalLength);

        ByteBuffer bytePakcetBuffer = ByteBuffer.allocate(packetTotalLength).order(java.nio.ByteOrder.BIG_ENDIAN);

        // Each put advances the buffer position, so swapping these two puts would swap the head
        // and body in the output.
        bytePakcetBuffer.put(byteBufferHead);

        bytePakcetBuffer.put(bt);

        return bytePakcetBuffer.array();
    }
}
