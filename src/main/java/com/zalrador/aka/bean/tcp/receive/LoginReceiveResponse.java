/*
 * Handles the login reply and copies ret, cmd and error_id. On ret 0 it maps SS_USERS with Gson
 * into the logged-in user's RoomUserInfo; on ret -1 it reads error_id from the top-level payload.
 * It then publishes the same object twice.
 */
package com.zalrador.aka.bean.tcp.receive;

import android.util.Log;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回登录响应数据
 * 
 */
public class LoginReceiveResponse extends CMDBean implements Serializable {

    /** 登录接口标识 */
    public static final String LOGIN_ACTION = "MS_LOGIN";

    /**
     * The user data from a successful login; stays null when ret is not 0.
     */
    private RoomUserInfo master;

    public RoomUserInfo getMaster() {
        return master;
    }

    public void setMaster(RoomUserInfo master) {
        this.master = master;
    }

    @Override
    public void run() {
        Log.i("sym", "S_LOGIN.........................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        LoginReceiveResponse lgsdr = new LoginReceiveResponse();
        RoomUserInfo master = new RoomUserInfo();
        try {
            lgsdr.setRet(this.getRet());
            lgsdr.setCmd(this.getCmd());
            lgsdr.setError_id(this.getError_id());
            if (this.getRet() == 0) {
                JSONObject ss_master = new JSONObject(jsonObject.get("SS_USERS").toString());
                master = gson.fromJson(ss_master.toString(), RoomUserInfo.class);
                lgsdr.setMaster(master);
            } else if (this.getRet() == -1) {
                lgsdr.setError_id(Integer.valueOf(jsonObject.get("error_id").toString()));
            }
            MessageObserver.getInstance().notifyDataChanged(lgsdr, new ObserverFilter(LOGIN_ACTION));
            // A second notification goes out under a separate keep-alive filter, after the login
            // observers, with the same object. Both are skipped if a JSONException occurs first.
            MessageObserver.getInstance().notifyDataChanged(lgsdr, new ObserverFilter("keep_alive_action"));
        } catch (JSONException e) {
            AppLogger.getInstance().log(e);
        }
    }
}
