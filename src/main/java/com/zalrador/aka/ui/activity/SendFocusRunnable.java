/*
 * Sends a focus packet built from the activity's room id through the static sendIfConnected.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendFocusPacket;
import com.zalrador.aka.tcp.TcpClient;

 final class SendFocusRunnable implements Runnable {
     final LiveActivity activity;

     SendFocusRunnable(LiveActivity activity) {
         this.activity = activity;
     }

     @Override
     public final void run() {
         TcpClient.getInstance();
         // The room id fills both packet arguments, so the packet carries the same value twice.
         byte[] packet = SendFocusPacket.encodeTokenPacket(activity.roomId, activity.roomId);
         TcpClient.sendIfConnected(packet);
     }
 }
