/*
 * Signals that the broadcaster closed the room. No payload is read; only ret and cmd are copied
 * into a new instance, which is published under MS_OffBroadResponse.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

/**
 * 主播关闭房间
 * 
 */
public class OffBroadResponse extends CMDBean implements Serializable {
    public static final String USER_OFF_BROAD_ACTION = "MS_OffBroadResponse";


    @Override
    public void run() {
        AppLogger.getInstance().log("OffBroadResponse...................................");
        // No try block is needed, since nothing here parses JSON.
        OffBroadResponse offBroadResponse = new OffBroadResponse();
        offBroadResponse.setRet(getRet());
        offBroadResponse.setCmd(getCmd());
        MessageObserver.getInstance().notifyDataChanged(offBroadResponse, new ObserverFilter(USER_OFF_BROAD_ACTION));
    }

}
