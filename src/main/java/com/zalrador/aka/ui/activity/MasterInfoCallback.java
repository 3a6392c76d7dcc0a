/*
 * Handles the host-profile reply. On success it stores the profile on the activity, opens the user
 * tips dialog for it and requests the focus state. Any failure shows the server's message as a
 * toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.MasterInfoBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class MasterInfoCallback extends JsonResponseHandler {
	final LiveActivity activity;

	MasterInfoCallback(LiveActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpBaseResponse resp) {
		// The checks run in order and short-circuit: result must be 1, then data must be non-null,
		// then userinfo is assigned to activity.masterInfo and checked, so masterInfo can be left
		// null on failure.
		if (resp.getResult() != 1
				|| ((MasterInfoBean) resp).getData() == null
				|| (activity.masterInfo = ((MasterInfoBean) resp).getData().getUserinfo()) == null) {
			MiscUtils.showToast(activity.getApplicationContext(), resp.getMsg());
			return;
		}
		// The two trailing arguments are passed as 0.
		activity.showUserTipsDialog(activity.masterInfo.getUid(), activity.masterInfo
				.getNickname(), (short) activity.masterInfo.getSex(), activity.masterInfo
				.getLevel(), Integer.valueOf(activity.masterInfo.getNumid()),
				activity.masterInfo.getIntro(), activity.masterInfo.getAppface(), 0, 0);
		// The uid string is parsed with parseInt, so a non-numeric uid throws here after the
		// dialog is already shown.
		activity.getFocusState(Integer.parseInt(activity.masterInfo.getUid()));
	}
}
