/*
 * Converts a gift notice into a typed event. run() parses the SS_USERS payload of the command
 * JSON, copies ten integer keys into a new SendGiftResponse and publishes it via MessageObserver
 * with the MS_SendGiftResponse filter. Each key is required and must be an int-range JSON integer.
 * A missing key or a value of another type aborts the copy; the exception is logged and no event
 * goes out.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class SendGiftResponse extends CMDBean implements Serializable {

    /**
     * Filter label attached to every notification this handler publishes.
     */
    public static final String SEND_GIFT_ACTION = "MS_SendGiftResponse";

    private int gift_win_coin;
    private int gift_multiple;
    private int level;
    private int roomid;
    private int uid;
    private int gift_id;
    private int money;

    private int charm_num;

    private int gift_num; // 连送礼物数量
    private int gift_total_num; // 送某种礼物数量

    public int getGift_win_coin() {
        return gift_win_coin;
    }

    public void setGift_win_coin(int gift_win_coin) {
        this.gift_win_coin = gift_win_coin;
    }

    public int getGift_multiple() {
        return gift_multiple;
    }

    public void setGift_multiple(int gift_multiple) {
        this.gift_multiple = gift_multiple;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public int getCharm_num() {
        return charm_num;
    }

    public void setCharm_num(int charm_num) {
        this.charm_num = charm_num;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public int getGift_total_num() {
        return gift_total_num;
    }

    public void setGift_total_num(int gift_total_num) {
        this.gift_total_num = gift_total_num;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("send_gift...................................");
        JSONObject json = getCmdInfoJsonObject();

        // The event is a separate object; the handler instance itself keeps its default zero
        // fields.
        SendGiftResponse resp = new SendGiftResponse();
        try {
            // toString() followed by new JSONObject(...) accepts SS_USERS either as a nested
            // object or as JSON text.
            String user = json.get("SS_USERS").toString();

            JSONObject userJson = new JSONObject(user);

            // Casting get() straight to Integer: "roomid": 105 arrives as Integer 105 and is
            // unboxed. A string "105", or a value beyond int range that parses as a Long, throws
            // ClassCastException, which is caught below.
            resp.setRoomid((Integer) userJson.get("roomid"));
            resp.setUid((Integer) userJson.get("uid"));
            resp.setMoney((Integer) userJson.get("money"));
            resp.setGift_id((Integer) userJson.get("gift_id"));
            resp.setCharm_num((Integer) userJson.get("charm_num"));
            resp.setGift_num((Integer) userJson.get("gift_num"));
            resp.setGift_total_num((Integer) userJson.get("gift_total_num"));

            // Read order does not affect the result; all ten setters must succeed before the
            // notify call is reached.
            resp.setLevel((Integer) userJson.get("level"));
            resp.setGift_win_coin((Integer) userJson.get("gift_win_coin"));
            resp.setGift_multiple((Integer) userJson.get("gift_multiple"));

            MessageObserver.getInstance().notifyDataChanged(resp, new ObserverFilter(
                    SEND_GIFT_ACTION));
        } catch (Exception ex) {
            // Catching Exception covers JSONException and ClassCastException alike, so a malformed
            // message is logged rather than thrown.
            AppLogger.getInstance().logException(ex);
        }
    }

}
