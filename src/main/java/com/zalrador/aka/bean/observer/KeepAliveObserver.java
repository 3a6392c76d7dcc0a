/*
 * Sends keep-alive packets on a repeating Handler timer. notifyChanged takes the gap in seconds as
 * an Integer and restarts the runnable 100 ms later. The runnable sends through TcpClient when
 * connected and reschedules itself, and stopPacket ends the chain.
 */
package com.zalrador.aka.bean.observer;

import android.os.Handler;

import com.zalrador.aka.bean.tcp.send.KeepAlivePacket;
import com.zalrador.aka.tcp.TcpClient;

/**
 * 每隔一段时间发送心跳包
 */

public class KeepAliveObserver implements Observer {

	private static final long serialVersionUID = 7907283425052225338L;
	public static final String KEEP_ALIVE_ACTION = "keep_alive_action";
	Integer mGaptime;
	Handler handler;
	
	public KeepAliveObserver(){
		mGaptime = 10;
		handler = new Handler();
	}

    Runnable runnable = new Runnable(){
            public void run(){
		            TcpClient tcpClient = TcpClient.getInstance();
		            tcpClient.sendIfConnected(KeepAlivePacket.encodeKeepAlivePacket());
		            handler.postDelayed(this, mGaptime * 1000);
            }
    };
	
	@Override
	public void notifyChanged(Object data) {
		mGaptime = (Integer)data;
		// Removing first keeps only one chain running; for example, data 30 gives a send after 100
		// ms, then one every 30000 ms.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 100);
    }
	
	public void stopPacket() {
		handler.removeCallbacks(runnable);
	}

}
