/*
 * Builds the enter-room packet from rid, uid and a token string. Unlike the other senders it skips
 * compression. An 8-byte header and the body are written directly into a buffer sized for both,
 * and the body length is 14 bytes plus the token's byte count.
 */
package com.zalrador.aka.bean.tcp.send;

import com.zalrador.aka.bean.tcp.common.SocketPackage;
import com.zalrador.aka.bean.tcp.common.SocketPackageBody;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.common.SocketPackageHead;

import java.nio.ByteBuffer;

public class LoginPacket {

    private static final int PACKAGE_HEADER_LENGTH = 8;

    public static byte[] encodeTokenPacket(int rid, int uid, String token) {
        // getBytes() uses the platform default charset, so for non-ASCII tokens the byte count,
        // and so the packet size, can vary by platform.
        byte[] btToken = token.getBytes();
        // A 4-byte token gives an 18-byte body and a 26-byte packet.
        int packageBodyLength = 10 + 4 + btToken.length;
        int packetTotalLength = PACKAGE_HEADER_LENGTH + packageBodyLength;

        ByteBuffer loginPackageBuffer = ByteBuffer.allocate(packetTotalLength).order(java.nio.ByteOrder.BIG_ENDIAN);

        SocketPackage loginPackage = new SocketPackage();
        loginPackage.packageHead = new SocketPackageHead();
        loginPackage.packageBody = new SocketPackageBody();

        // The same command value is passed for both of the head's command arguments.
        ByteBuffer byteBufferHead = loginPackage.packageHead.encodeLoginPackageHead(packetTotalLength,
                SocketPackageCmd.ClientCmd.CMD_PLAYER_ENTERROOM_C2S2C.getValue(), SocketPackageCmd.ClientCmd.CMD_PLAYER_ENTERROOM_C2S2C.getValue());
        ByteBuffer byteBufferBodyAOB = loginPackage.packageBody.encodeLoginPackageBody(packageBodyLength,
                rid, uid, btToken.length, btToken, 2);

        loginPackageBuffer.put(byteBufferHead);

        loginPackageBuffer.put(byteBufferBodyAOB);

        return loginPackageBuffer.array();
    }
}
