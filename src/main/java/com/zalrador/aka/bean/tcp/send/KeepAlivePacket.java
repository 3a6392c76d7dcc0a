/*
 * Produces the keep-alive packet from the keep-alive command and 0, encoded into a 6-byte body.
 * That body is compressed, and a header encoded from the compressed length plus
 * PACKAGE_HEADER_LENGTH is placed ahead of it in the returned array.
 */
package com.zalrador.aka.bean.tcp.send;

import com.zalrador.aka.bean.tcp.common.SocketPackage;
import com.zalrador.aka.bean.tcp.common.SocketPackageBody;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.common.SocketPackageHead;
import com.zalrador.aka.utils.ZLibUtils;

import java.nio.ByteBuffer;

public class KeepAlivePacket {

    private static final int PACKAGE_HEADER_LENGTH = 3;
    private static final int PACKAGE_BODY_LENGTH = 6;

    public static byte[] encodeKeepAlivePacket() {
        SocketPackage loginPackage = new SocketPackage();
        loginPackage.packageHead = new SocketPackageHead();
        loginPackage.packageBody = new SocketPackageBody();

        ByteBuffer byteBufferBodyL2R = loginPackage.packageBody.encodeKeepAlivePackageBody(PACKAGE_BODY_LENGTH,
                SocketPackageCmd.ClientCmd.CMD_SEND_TO_KEEP_ALIVE_C2S2C.getValue(), 0);

        byte[] btKeepAliveL2R = new byte[PACKAGE_BODY_LENGTH];
        byteBufferBodyL2R.get(btKeepAliveL2R);

        // 压缩数据
        byte[] bt = ZLibUtils.compress(btKeepAliveL2R);

        int packetTotalLength = bt.length + PACKAGE_HEADER_LENGTH;
        ByteBuffer byteBufferHead = loginPackage.packageHead.encodePackageHead(packetTotalLength);

        // Sized to exactly header plus compressed body, and allocate fills it with zeros. If the
        // encoded head has more than 3 remaining bytes the second put throws
        // BufferOverflowException; if it has fewer, zero bytes are left at the end.
        ByteBuffer bytePakcetBuffer = ByteBuffer.allocate(packetTotalLength).order(java.nio.ByteOrder.BIG_ENDIAN);

        bytePakcetBuffer.put(byteBufferHead);

        bytePakcetBuffer.put(bt);

        // array() returns the whole backing array, whose length is packetTotalLength because
        // allocate created it at that size.
        return bytePakcetBuffer.array();
    }
}
