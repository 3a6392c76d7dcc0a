/*
 * Carries the result of a thumbs-up the user sent. Unlike the sibling handlers, run() fills this
 * same object from the SS_USERS payload of the command JSON and publishes itself under
 * MS_UserSendThumbsUpResponse. The fields are written one by one, so an exception part-way leaves
 * the earlier fields updated on this instance even though no notification is sent.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class UserSendThumbsupResponse extends CMDBean implements Serializable {
    /**
     * Written with a capital U in ThumbsUp, unlike the MS_SendThumbsupResponse label of
     * SendThumbsupResponse.
     */
    public static final String USER_SEND_THUMBSUP_ACTION = "MS_UserSendThumbsUpResponse";

    private int roomid;
    private int uid;

    private int gold;
    private int money;
    private int charm_num;

    /**
     * Backing field for the overridden error-id accessors, so CMDBean-typed callers read this
     * value.
     */
    private int error_id;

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

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getCharm_num() {
        return charm_num;
    }

    public void setCharm_num(int charm_num) {
        this.charm_num = charm_num;
    }

    @Override
    public int getError_id() {
        return error_id;
    }

    @Override
    public void setError_id(int error_id) {
        this.error_id = error_id;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("user_send_gift...................................");
        JSONObject json = getCmdInfoJsonObject();

        try {
            String user = json.get("SS_USERS").toString();
            JSONObject userJson = new JSONObject(user);
            // The setters target this, so the command object itself becomes the event: a roomid of
            // 12 read here is what getRoomid() returns on the published object.
            setRoomid((Integer) userJson.get("roomid"));
            setUid((Integer) userJson.get("uid"));
            setGold((Integer) userJson.get("gold"));
            setMoney((Integer) userJson.get("money"));
            setCharm_num((Integer) userJson.get("charm_num"));
            setError_id((Integer) userJson.get("error_id"));
            // Publishing this gives listeners the same instance that ran, so any later writes to
            // it are visible through their reference.
            MessageObserver.getInstance().notifyDataChanged(this, new ObserverFilter(
                    USER_SEND_THUMBSUP_ACTION));

        } catch (Exception ex) {
            AppLogger.getInstance().logException(ex);
        }
    }
}
