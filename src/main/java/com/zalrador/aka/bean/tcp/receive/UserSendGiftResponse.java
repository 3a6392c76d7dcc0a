/*
 * Carries the result of a gift the user sent. run() parses the SS_USERS payload of the command
 * JSON, copies nine integer keys, including error_id, into a new UserSendGiftResponse and
 * publishes it under MS_UserSendGiftResponse. The error id is stored through overrides of
 * CMDBean's accessors, so callers holding a CMDBean reference get this class's own field.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class UserSendGiftResponse extends CMDBean implements Serializable {

    public static final String USER_SEND_GIFT_ACTION = "MS_UserSendGiftResponse";

    private int level;
    private int roomid;
    private int uid;
    private int gift_id;
    private int gift_num;
    /**
     * run() never reads a gift_total_num key, so the published instance carries 0 here.
     */
    private int gift_total_num;

    private int gold;
    private int money;
    private int charm_num;

    /**
     * Backing field for the overridden getError_id and setError_id, so the value lives in this
     * subclass.
     */
    private int error_id;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGift_total_num() {
        return gift_total_num;
    }

    public void setGift_total_num(int gift_total_num) {
        this.gift_total_num = gift_total_num;
    }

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

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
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

        // A fresh object is filled and published; this instance stays unchanged.
        UserSendGiftResponse resp = new UserSendGiftResponse();
        try {
            String user = json.get("SS_USERS").toString();
            JSONObject userJson = new JSONObject(user);
            // Each cast requires an int-range JSON integer: "gold": 500 becomes 500. A quoted
            // "500" or a missing key throws, and nothing is published.
            resp.setRoomid((Integer) userJson.get("roomid"));
            resp.setUid((Integer) userJson.get("uid"));
            resp.setGift_id((Integer) userJson.get("gift_id"));
            resp.setGift_num((Integer) userJson.get("gift_num"));
            resp.setGold((Integer) userJson.get("gold"));
            resp.setMoney((Integer) userJson.get("money"));
            resp.setCharm_num((Integer) userJson.get("charm_num"));
            // error_id is required like the other keys; a message without it is logged and
            // dropped.
            resp.setError_id((Integer) userJson.get("error_id"));
            resp.setLevel((Integer) userJson.get("level"));
            MessageObserver.getInstance().notifyDataChanged(resp, new ObserverFilter(
                    USER_SEND_GIFT_ACTION));

        } catch (Exception ex) {
            AppLogger.getInstance().logException(ex);
        }
    }
}
