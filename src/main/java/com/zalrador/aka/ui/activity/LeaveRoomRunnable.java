/*
 * Sends a leave-room packet that carries the logged-in user's uid and the activity's room id
 * through the shared TCP client.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.send.LeaveRoomPacket;
import com.zalrador.aka.tcp.TcpClient;

    final class LeaveRoomRunnable implements Runnable {
        final LiveActivity activity;

        LeaveRoomRunnable(LiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            TcpClient.getInstance();
            // The uid string is parsed to an int; a non-numeric value throws NumberFormatException
            // before any packet is built.
            byte[] packet = LeaveRoomPacket.encodeTokenPacket(
                    Integer.valueOf(UserLoginInfo.getInstance().getUid()).intValue(), activity.roomId);

            TcpClient.sendIfConnected(packet);
        }
    }
