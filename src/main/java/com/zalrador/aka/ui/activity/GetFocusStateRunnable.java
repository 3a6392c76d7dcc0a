/*
 * Sends a focus-state query packet for one user id over the shared TCP client.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.GetFocusStatePacket;
import com.zalrador.aka.tcp.TcpClient;

    final class GetFocusStateRunnable implements Runnable {
        final LiveActivity activity;
        private final int userId;

        GetFocusStateRunnable(LiveActivity activity,int userId) {
            this.activity = activity;
            this.userId = userId;
        }

        @Override
        public final void run() {
            // The getInstance result is not used; the packet goes out through the static
            // sendIfConnected.
            TcpClient.getInstance();
            TcpClient.sendIfConnected(GetFocusStatePacket.encodeTokenPacket(this.userId));
        }
    }
