/*
 * Parses a gift-deletion push whose SS_USERS object carries a room id, a user id and a list of
 * gift ids. Gson maps it into a new DeleteGiftTotalNumResponse, which is published under the
 * MS_DeleteGiftTotalNumResponse filter.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除礼物总数
 * 
 */
public class DeleteGiftTotalNumResponse extends CMDBean implements Serializable {

    public static final String DELETE_GIFT_TOTAL_NUM = "MS_DeleteGiftTotalNumResponse";

    private int roomid;
    
    private int uid;

    /**
     * Filled by Gson from a JSON array of integers under the same key name; stays null if the key
     * is absent.
     */
    private List<Integer> gift_id_list;
    
    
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

    public List<Integer> getGift_id_list() {
        return gift_id_list;
    }

    public void setGift_id_list(List<Integer> gift_id_list) {
        this.gift_id_list = gift_id_list;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("DeleteGiftTotalNumResponse...................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        try {
            JSONObject ss_uses = new JSONObject(jsonObject.get("SS_USERS").toString());
            // Gson fills fields whose names match JSON keys, so base fields such as cmd or ret are
            // set only if the payload has keys of those names. Gson's own parse exceptions are not
            // JSONException and pass out of run.
            DeleteGiftTotalNumResponse responseData = gson.fromJson(ss_uses.toString(), DeleteGiftTotalNumResponse.class);
            MessageObserver.getInstance().notifyDataChanged(responseData, new ObserverFilter(DELETE_GIFT_TOTAL_NUM));
        } catch (JSONException e) {
            AppLogger.getInstance().log(e);
        }
    }

}
