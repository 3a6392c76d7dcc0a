/*
 * Handles the master-info reply: with result 1, data and user info present, it stores masterInfo,
 * opens the user tips dialog and requests the focus state for that uid; in every other case the
 * response message is shown as a toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.MasterInfoBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

/**
 * 获取主播信息
 */
final class MasterInfoCallback2 extends JsonResponseHandler {
	final LiveActivity2 activity;

	MasterInfoCallback2(LiveActivity2 liveActivity2, Class responseClass) {
		super(responseClass);
		this.activity = liveActivity2;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		MasterInfoBean masterInfoBean = null;

		// The cast to MasterInfoBean happens only after the result is 1, because of short-circuit
		// evaluation.
		if (response.getResult() == 1 && (masterInfoBean = (MasterInfoBean) response).getData() != null) {
			activity.masterInfo = masterInfoBean.getData().getUserinfo();
			if (activity.masterInfo != null) {
				//显示用户信息框
				activity.showUserTipsDialog(activity.masterInfo.getUid(), activity.masterInfo.getNickname(), (short) activity.masterInfo.getSex(), activity.masterInfo.getLevel(), Integer.valueOf(activity.masterInfo.getNumid()), activity.masterInfo.getIntro(), activity.masterInfo.getAppface(), 0, 0);
				// Integer.parseInt throws NumberFormatException if the uid is not numeric.
				activity.getFocusState(Integer.parseInt(activity.masterInfo.getUid()));
				return;
			}
		}
		MiscUtils.showToast(activity.getApplicationContext(), response.getMsg());
	}
}
