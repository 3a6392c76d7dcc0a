/*
 * Turns a thumbs-up notice into an event holding a room id, user id and count. run() parses the
 * command's SS_USERS payload, fills a new SendThumbsupResponse and publishes it with the
 * MS_SendThumbsupResponse filter.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SendThumbsupResponse extends CMDBean implements Serializable {
    public static final String SEND_THUMBSUP_ACTION = "MS_SendThumbsupResponse";

    private int roomid;
    private int uid;
    private int thumbs_num;

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getThumbs_num() {
        return thumbs_num;
    }

    public void setThumbs_num(int thumbs_num) {
        this.thumbs_num = thumbs_num;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("send_thumbsup...................................");
        JSONObject json = getCmdInfoJsonObject();

        SendThumbsupResponse resp = new SendThumbsupResponse();
        try {
            String user = json.get("SS_USERS").toString();

            JSONObject userJson = new JSONObject(user);

            // Each key must be present and hold an int-range JSON integer; "thumbs_num": 3 yields
            // 3.
            resp.setRoomid((Integer) userJson.get("roomid"));
            resp.setUid((Integer) userJson.get("uid"));
            resp.setThumbs_num((Integer)userJson.get("thumbs_num"));
            MessageObserver.getInstance().notifyDataChanged(resp, new ObserverFilter(
                    SEND_THUMBSUP_ACTION));
        } catch (JSONException e) {
            AppLogger.getInstance().logException(e);
        }
    }
}
