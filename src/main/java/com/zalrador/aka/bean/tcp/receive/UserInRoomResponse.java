/*
 * Publishes a user-entered-room event. run() takes the SS_USERS payload from the command JSON and
 * maps it onto a RoomUserInfo with the inherited gson instance. It wraps that in a new
 * UserInRoomResponse and sends it under MS_UserInRoomResponse.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInRoomResponse extends CMDBean implements Serializable {

    public static final String USER_IN_ACTION = "MS_UserInRoomResponse";

	private RoomUserInfo userInfo;

    public RoomUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RoomUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
	public void run() {
		AppLogger.getInstance().log("S_USER_IN.........................................");
		JSONObject json = getCmdInfoJsonObject();
		UserInRoomResponse resp = new UserInRoomResponse();
		RoomUserInfo userBean = new RoomUserInfo();

		try {
			String user = json.get("SS_USERS").toString();
			// Parsing into a JSONObject first rejects invalid JSON with a JSONException before
			// Gson sees it; Gson then reads the re-serialized text.
			JSONObject userJson = new JSONObject(user);

		    // The Gson result replaces the RoomUserInfo created above. Keys that match no field
		    // are ignored by Gson.
		    userBean = gson.fromJson(userJson.toString(), RoomUserInfo.class);
			resp.setUserInfo(userBean);

			MessageObserver.getInstance().notifyDataChanged(resp, new ObserverFilter(
					USER_IN_ACTION));
		} catch (JSONException ex) {
		    AppLogger.getInstance().logException(ex);
        }

    }
}
