/*
 * Encodes a gift packet that writes rid, uid and gid under the send-gift command into a 16-byte
 * body. The body is compressed. The returned array is the header, built from the compressed length
 * plus 3, followed by the compressed bytes.
 */
package com.zalrador.aka.bean.tcp.send;

import com.zalrador.aka.bean.tcp.common.SocketPackage;
import com.zalrador.aka.bean.tcp.common.SocketPackageBody;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.common.SocketPackageHead;
import com.zalrador.aka.utils.ZLibUtils;

import java.nio.ByteBuffer;

public class SendGiftPacket {

    private static final int PACKAGE_HEADER_LENGTH = 3;
    private static final int PACKAGE_BODY_LENGTH = 16;

    public static byte[] encodeTokenPacket(int rid, int uid, int gid) {
        SocketPackage loginPackage = new SocketPackage();
        loginPackage.packageHead = new SocketPackageHead();
        loginPackage.packageBody = new SocketPackageBody();

        ByteBuffer byteBufferBodyAOB = loginPackage.packageBody.encodeSendGiftPackageBody(PACKAGE_BODY_LENGTH,
                SocketPackageCmd.ClientCmd.CMD_SEND_GIFT_C2S2C.getValue(), 0, rid, uid, gid);

        // Sixteen bytes are read from the encoded body; get advances that buffer's position past
        // them.
        byte[] btSendGiftAOB = new byte[PACKAGE_BODY_LENGTH];
        byteBufferBodyAOB.get(btSendGiftAOB);

        // 压缩数据
        byte[] bt = ZLibUtils.compress(btSendGiftAOB);

        // If compression yields 20 bytes, the header is encoded with 23 and the final array is 23
        // bytes long.
        int packetTotalLength = bt.length + PACKAGE_HEADER_LENGTH;
        ByteBuffer byteBufferHead = loginPackage.packageHead.encodePackageHead(packetTotalLength);

        ByteBuffer bytePakcetBuffer = ByteBuffer.allocate(packetTotalLength).order(java.nio.ByteOrder.BIG_ENDIAN);

        bytePakcetBuffer.put(byteBufferHead);

        // The array put writes all compressed bytes after the header, ending exactly at the
        // buffer's limit.
        bytePakcetBuffer.put(bt);

        return bytePakcetBuffer.array();
    }
}
