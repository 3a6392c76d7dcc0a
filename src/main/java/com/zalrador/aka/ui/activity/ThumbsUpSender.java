/*
 * Encodes the given token into a thumbs-up packet and hands it to TcpClient.sendIfConnected; as a
 * Runnable it can be run off the UI thread.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendThumbsUpPacket;
import com.zalrador.aka.tcp.TcpClient;

final class ThumbsUpSender implements Runnable {
    final WantToLiveActivity activity;

    private final int token;

    ThumbsUpSender(WantToLiveActivity activity, int token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void run() {
        TcpClient.getInstance();
        TcpClient.sendIfConnected(SendThumbsUpPacket.encodeTokenPacket(token));
    }
}
