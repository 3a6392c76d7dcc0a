/*
 * Builds a follow-status reply and copies ret and cmd from the received message. On ret 0 it reads
 * the follow flag and counters from SS_USERS; otherwise it reads only error_id from it. The new
 * instance is published under MS_GetFocusStateResponse. The class keeps its own error_id field and
 * overrides the base getter and setter to use it.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 获取关注状态
 * 
 */
public class GetFocusStateResponse extends CMDBean implements Serializable {
    public static final String GET_FOCUS_STATE_ACTION = "MS_GetFocusStateResponse";

    private int uid;

    private int click_uid;

    /**
     * Hides the base class field of the same name; through the overrides below, every get or set
     * of error_id on this class uses this field.
     */
    private int error_id;

    private int is_follow;

    private int follow_num;

    private int charm_num;

    private int fans_num;

    private int pos;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getClick_uid() {
        return click_uid;
    }

    public void setClick_uid(int click_uid) {
        this.click_uid = click_uid;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    @Override
    public int getError_id() {
        return error_id;
    }

    @Override
    public void setError_id(int error_id) {
        this.error_id = error_id;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getCharm_num() {
        return charm_num;
    }

    public void setCharm_num(int charm_num) {
        this.charm_num = charm_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("get_focu_status_by_id...................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        GetFocusStateResponse fr = new GetFocusStateResponse();
        try {
            // Header fields are copied first so observers see ret and cmd on the error branch too.
            fr.setRet(this.getRet());
            fr.setCmd(this.getCmd());
            // Because getError_id is overridden, this copies this object's own field, not the one
            // held in CMDBean.
            fr.setError_id(this.getError_id());
            JSONObject ss_uses = new JSONObject(jsonObject.get("SS_USERS").toString());
            // On ret 0, all seven data keys must be present as integers. Any other value, for
            // example -1, reads only error_id from SS_USERS and overwrites the value copied above.
            if (this.getRet() == 0) {
                fr.setUid((Integer) ss_uses.get("uid"));
                fr.setClick_uid((Integer) ss_uses.get("click_uid"));
                fr.setIs_follow((Integer) ss_uses.get("is_follow"));
                fr.setFollow_num((Integer) ss_uses.get("follow_num"));
                fr.setCharm_num((Integer) ss_uses.get("charm_num"));
                fr.setFans_num((Integer) ss_uses.get("fans_num"));
                fr.setPos((Integer) ss_uses.get("pos"));
            } else {
                fr.setError_id((Integer) ss_uses.get("error_id"));
            }
            MessageObserver.getInstance().notifyDataChanged(fr, new ObserverFilter(GET_FOCUS_STATE_ACTION));
        } catch (Exception e) {
            AppLogger.getInstance().log(e);
        }
    }


}
