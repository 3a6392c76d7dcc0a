/*
 * Builds the byte packet that asks for focus state from a start index. The body encoder writes a
 * 10-byte body under the focus-by-index command with 0 and startidx. Those bytes are copied out
 * and compressed, and the header is encoded from the compressed size plus 3. The header and the
 * compressed body then fill one array of exactly that size.
 */
package com.zalrador.aka.bean.tcp.send;

import com.zalrador.aka.bean.tcp.common.SocketPackage;
import com.zalrador.aka.bean.tcp.common.SocketPackageBody;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.common.SocketPackageHead;
import com.zalrador.aka.utils.ZLibUtils;

import java.nio.ByteBuffer;

public class GetFocusStatePacket {

    private static final int PACKAGE_HEADER_LENGTH = 3;
    private static final int PACKAGE_BODY_LENGTH = 10;

    public static byte[] encodeTokenPacket(int startidx) {
        SocketPackage loginPackage = new SocketPackage();
        loginPackage.packageHead = new SocketPackageHead();
        loginPackage.packageBody = new SocketPackageBody();

        ByteBuffer byteBufferBodyAOB = loginPackage.packageBody.encodeGetFocusStatePackageBody(PACKAGE_BODY_LENGTH,
                SocketPackageCmd.ClientCmd.CMD_GET_FOCUS_BY_IDX_C2S2C.getValue(), 0, startidx);

        // Copies exactly PACKAGE_BODY_LENGTH bytes; if the encoded buffer has fewer remaining, get
        // throws BufferUnderflowException.
        byte[] btGetFocusAOB = new byte[PACKAGE_BODY_LENGTH];
        byteBufferBodyAOB.get(btGetFocusAOB);

        // 压缩数据
        byte[] bt = ZLibUtils.compress(btGetFocusAOB);

        // The total counts the compressed bytes, not the 10 raw ones, so a 13-byte compressed body
        // gives 16.
        int packetTotalLength = bt.length + PACKAGE_HEADER_LENGTH;
        ByteBuffer byteBufferHead = loginPackage.packageHead.encodePackageHead(packetTotalLength);

        ByteBuffer bytePakcetBuffer = ByteBuffer.allocate(packetTotalLength).order(java.nio.ByteOrder.BIG_ENDIAN);

        bytePakcetBuffer.put(byteBufferHead);

        bytePakcetBuffer.put(bt);

        return bytePakcetBuffer.array();
    }
}
