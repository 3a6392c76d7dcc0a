/*
 * Encodes an admin-setting packet from uid, rid and a char type under CMD_SET_ADMIN_C2S. These
 * fields and 0 go into a 15-byte body. The body is compressed and then prefixed with a header
 * built from the compressed size plus 3. The result is returned as a single array.
 */
package com.zalrador.aka.bean.tcp.send;

import com.zalrador.aka.bean.tcp.common.SocketPackage;
import com.zalrador.aka.bean.tcp.common.SocketPackageBody;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.common.SocketPackageHead;
import com.zalrador.aka.utils.ZLibUtils;

import java.nio.ByteBuffer;

public class SetAdminNotifyPacket {

    private static final int PACKAGE_HEADER_LENGTH = 3;
    /**
     * The body length is fixed at 15 for any type value, since the char is passed as a single
     * argument.
     */
    private static final int PACKAGE_BODY_LENGTH = 15;

    public static byte[] encodeTokenPacket(int uid, int rid, char type) {
        SocketPackage loginPackage = new SocketPackage();
        loginPackage.packageHead = new SocketPackageHead();
        loginPackage.packageBody = new SocketPackageBody();

        // the body takes the second argument before the first
        ByteBuffer byteBufferBodyAOB = loginPackage.packageBody.encodeSetAdminNotifyPackageBody(PACKAGE_BODY_LENGTH,
                SocketPackageCmd.ClientCmd.CMD_SET_ADMIN_C2S.getValue(), 0, rid, uid, type);

        // Copies the fixed 15 bytes; a shorter encoded buffer would make get throw
        // BufferUnderflowException.
        byte[] btSetAdminNotifyAOB = new byte[PACKAGE_BODY_LENGTH];
        byteBufferBodyAOB.get(btSetAdminNotifyAOB);

        // 压缩数据
        byte[] bt = ZLibUtils.compress(btSetAdminNotifyAOB);

        // For a 19-byte compressed body the header carries 22.
        int packetTotalLength = bt.length + PACKAGE_HEADER_LENGTH;
        ByteBuffer byteBufferHead = loginPackage.packageHead.encodePackageHead(packetTotalLength);

        ByteBuffer bytePakcetBuffer = ByteBuffer.allocate(packetTotalLength).order(java.nio.ByteOrder.BIG_ENDIAN);

        bytePakcetBuffer.put(byteBufferHead);

        bytePakcetBuffer.put(bt);

        // The returned array is exactly packetTotalLength bytes: the header first, then the
        // compressed body.
        return bytePakcetBuffer.array();
    }
}
