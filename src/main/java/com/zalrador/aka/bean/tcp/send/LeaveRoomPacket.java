/*
 * Encodes a leave-room packet by writing uid with the leave-room command and 0 into a 10-byte
 * body. The body is compressed and then prefixed with a header built from the compressed length
 * plus 3.
 */
package com.zalrador.aka.bean.tcp.send;

import com.zalrador.aka.bean.tcp.common.SocketPackage;
import com.zalrador.aka.bean.tcp.common.SocketPackageBody;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.common.SocketPackageHead;
import com.zalrador.aka.utils.ZLibUtils;

import java.nio.ByteBuffer;

public class LeaveRoomPacket {

    private static final int PACKAGE_HEADER_LENGTH = 3;
    private static final int PACKAGE_BODY_LENGTH = 10;

    public static byte[] encodeTokenPacket(int rid, int uid) {
        SocketPackage loginPackage = new SocketPackage();
        loginPackage.packageHead = new SocketPackageHead();
        loginPackage.packageBody = new SocketPackageBody();

        ByteBuffer byteBufferBodyAOB = loginPackage.packageBody.encodeLeaveRoomPackageBody(PACKAGE_BODY_LENGTH,
                SocketPackageCmd.ClientCmd.CMD_PLAYER_LEAVEROOM_C2S2C.getValue(), 0, uid);

        // The body is copied into a plain array here because compression is applied to a byte[],
        // not to the buffer.
        byte[] btLeaveRoomAOB = new byte[PACKAGE_BODY_LENGTH];
        byteBufferBodyAOB.get(btLeaveRoomAOB);

        // 压缩数据
        byte[] bt = ZLibUtils.compress(btLeaveRoomAOB);

        // For an 18-byte compressed body, the header is encoded with 21 and the buffer is
        // allocated at 21.
        int packetTotalLength = bt.length + PACKAGE_HEADER_LENGTH;
        ByteBuffer byteBufferHead = loginPackage.packageHead.encodePackageHead(packetTotalLength);

        // Byte order only affects multi-byte puts; here only a buffer and an array are put, so
        // their bytes go in unchanged.
        ByteBuffer bytePakcetBuffer = ByteBuffer.allocate(packetTotalLength).order(java.nio.ByteOrder.BIG_ENDIAN);

        bytePakcetBuffer.put(byteBufferHead);

        bytePakcetBuffer.put(bt);

        return bytePakcetBuffer.array();
    }
}
