/*
 * Background task that opens the chat-room TCP connection for a LiveActivity2, reading the server
 * host and port from the activity and making the activity the client's listener.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.tcp.TcpClient;

final class ConnectRoomTask implements Runnable
{
    final LiveActivity2 activity;
    
    ConnectRoomTask(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        TcpClient.getInstance();
        final TcpClient configure = TcpClient.configure(this.activity.chatServerHost, this.activity.chatServerPort);
        // The listener is set before connect() so that connection callbacks already reach the
        // activity.
        configure.setListener(this.activity);
        // The state is marked CONNECTING before connect() is called, so a callback arriving during
        // connect sees that state.
        this.activity.connectionState = LiveActivity2.ConnectionState.CONNECTING;
        TcpClient.getInstance().setReconnect(true);
        configure.connect();
    }
}
