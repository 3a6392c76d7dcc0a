/*
 * Reports a failed scrolling message. It reads user id, room id, gold, money, charm count and
 * error id from SS_USERS into a new instance and publishes it under MS_ScrollMsgErrorResponse.
 * Like GetFocusStateResponse, it keeps its own error_id field behind overridden accessors.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class ScrollMsgErrorResponse extends CMDBean implements Serializable {

    public static final String SCROLL_MSG_ERROR_ACTION = "MS_ScrollMsgErrorResponse";

    /**
     * uid and roomid are kept as strings via toString, so a numeric JSON value such as 42 is
     * stored as "42".
     */
    private String uid;

    private String roomid;

    /**
     * gold, money and charm_num are read with integer casts and must arrive as JSON integers.
     */
    private int gold;

    private int money;

    private int charm_num;

    /**
     * Separate from the base field; the overrides below read and write only this one.
     */
    private int error_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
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
        AppLogger.getInstance().log("ScrollMsgErrorResponse...................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        ScrollMsgErrorResponse smsberror = new ScrollMsgErrorResponse();
        try {
            JSONObject ss_uses = new JSONObject(jsonObject.get("SS_USERS").toString());
            smsberror.setUid(ss_uses.get("uid").toString());
            smsberror.setRoomid(ss_uses.get("roomid").toString());
            smsberror.setGold((Integer) ss_uses.get("gold"));
            smsberror.setMoney((Integer) ss_uses.get("money"));
            smsberror.setCharm_num((Integer) ss_uses.get("charm_num"));
            // error_id comes from inside SS_USERS, not from the message header.
            smsberror.setError_id((Integer) ss_uses.get("error_id"));
            MessageObserver.getInstance().notifyDataChanged(smsberror,
                    new ObserverFilter(SCROLL_MSG_ERROR_ACTION));
        } catch (Exception e) {
            AppLogger.getInstance().log(e);
        }
    }

}
