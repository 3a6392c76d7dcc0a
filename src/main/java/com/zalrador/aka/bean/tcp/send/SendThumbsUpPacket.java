/*
 * Encodes a thumbs-up packet for rid with the thumbs-up command and 0 in a 10-byte body. The body
 * is compressed and placed after a header encoded from the compressed length plus
 * PACKAGE_HEADER_LENGTH, giving one array of exactly that size.
 */
package com.zalrador.aka.bean.tcp.send;

import com.zalrador.aka.bean.tcp.common.SocketPackage;
import com.zalrador.aka.bean.tcp.common.SocketPackageBody;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.common.SocketPackageHead;
import com.zalrador.aka.utils.ZLibUtils;

import java.nio.ByteBuffer;

public class SendThumbsUpPacket {

    private static final int PACKAGE_HEADER_LENGTH = 3;
    /**
     * Used both for the encoder's length argument and for the copy, so the two always agree on the
     * byte count.
     */
    private static final int PACKAGE_BODY_LENGTH = 10;

    public static byte[] encodeTokenPacket(int rid) {
        SocketPackage loginPackage = new SocketPackage();
        loginPackage.packageHead = new SocketPackageHead();
        loginPackage.packageBody = new SocketPackageBody();

        ByteBuffer byteBufferBodyAOB = loginPackage.packageBody.encodeSendThumbsUpPackageBody(PACKAGE_BODY_LENGTH,
                SocketPackageCmd.ClientCmd.CMD_SEND_THUMBSUP_C2S2C.getValue(), 0, rid);

        byte[] btSendThumbsUpAOB = new byte[PACKAGE_BODY_LENGTH];
        byteBufferBodyAOB.get(btSendThumbsUpAOB);

        // 压缩数据
        byte[] bt = ZLibUtils.compress(btSendThumbsUpAOB);

        // A 15-byte compressed body gives 18 here, and that value goes to both the head and the
        // allocation.
        int packetTotalLength = bt.length + PACKAGE_HEADER_LENGTH;
        ByteBuffer byteBufferHead = loginPackage.packageHead.encodePackageHead(packetTotalLength);

        ByteBuffer bytePakcetBuffer = ByteBuffer.allocate(packetTotalLength).order(java.nio.ByteOrder.BIG_ENDIAN);

        bytePakcetBuffer.put(byteBufferHead);

        // The compressed bytes follow the header, so the receiver sees the length before the
        // compressed data.
        bytePakcetBuffer.put(bt);

        return bytePakcetBuffer.array();
    }
}
