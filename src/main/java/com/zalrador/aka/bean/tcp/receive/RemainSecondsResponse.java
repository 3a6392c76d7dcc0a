/*
 * Warns the broadcaster how long remains before the room closes. It reads remain_seconds and sign
 * from SS_USERS into a new instance and publishes it under MS_REMAIN_SECONDS.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 提示主播关闭直播间的剩余时间
 * 
 */
public class RemainSecondsResponse extends CMDBean implements Serializable {
    public static final String REMAIN_SECONDS_ACTION = "MS_REMAIN_SECONDS";

    /**
     * Count of seconds as sent; the integer cast in run requires it to arrive as a JSON integer.
     */
    private int remain_seconds;

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getRemain_seconds() {
        return remain_seconds;
    }

    public void setRemain_seconds(int remain_seconds) {
        this.remain_seconds = remain_seconds;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("RemainSecondsResponse...................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        RemainSecondsResponse rsresponse = new RemainSecondsResponse();
        try {
            JSONObject ss_uses = new JSONObject(jsonObject.get("SS_USERS").toString());
            // A value sent as a string or decimal fails the cast. Like a missing key, it is caught
            // below and logged, and nothing is published.
            rsresponse.setRemain_seconds((Integer) ss_uses.get("remain_seconds"));
            rsresponse.setSign(ss_uses.get("sign").toString());
            MessageObserver.getInstance().notifyDataChanged(rsresponse, new ObserverFilter(REMAIN_SECONDS_ACTION));
        } catch (Exception e) {
            AppLogger.getInstance().log(e);
        }
    }

}
