/*
 * Tells the app the user was kicked. On ret 0 it copies ret, cmd and the top-level msg, otherwise
 * only error_id, then publishes under MS_KickOutResponse.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 用户被踹
 */
public class KickOutResponse extends CMDBean implements Serializable {
    public static final String USER_KICK_OUT_ACTION = "MS_KickOutResponse";

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("KickOutResponse...................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        KickOutResponse koresponse = new KickOutResponse();
        try {
            // Unlike most handlers here, the fields are read from the top-level payload, not from
            // SS_USERS.
            if (this.getRet() == 0) {
                koresponse.setRet(this.getRet());
                koresponse.setCmd(this.getCmd());
                koresponse.setMsg(jsonObject.get("msg").toString());
            } else {
                koresponse.setError_id((Integer) jsonObject.get("error_id"));
            }
        } catch (Exception e) {
            AppLogger.getInstance().log(e);
        }
        // This call sits outside the try, so observers are notified even when parsing failed, with
        // whatever fields were set before the error.
        MessageObserver.getInstance().notifyDataChanged(koresponse, new ObserverFilter(USER_KICK_OUT_ACTION));
    }

}
