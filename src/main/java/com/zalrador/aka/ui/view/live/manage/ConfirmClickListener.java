/*
 * Runs the confirmed action from a long-press dialog in ManagerDialog. The confirmation is closed
 * first, and nothing is sent when MiscUtils reports network type -1. List type 0, used by the
 * manager list, posts muid and roomid to cancel_manage with a ManagerOpCallback. Any other type,
 * such as 1 from the black list, posts buid and roomid to remove_black with a RemoveBlackCallback.
 */
package com.zalrador.aka.ui.view.live.manage;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.live.ManageListResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

final class ConfirmClickListener implements View.OnClickListener {
	final ManagerDialog dialog;
	private final int listType;
	private final ManageListResponse.ManagerInfo info;

	ConfirmClickListener(ManagerDialog managerDialog, int listType, ManageListResponse.ManagerInfo info) {
		dialog = managerDialog;
		this.listType = listType;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		// Dismissing before the network check means the confirmation closes even when no request
		// goes out.
		dialog.confirmDialog.dismiss();

		if (-1 == MiscUtils.getNetworkType(dialog.context)) {
			MiscUtils.showToast(dialog.context, "");
			return;
		}

		if (listType == 0) {

			String uid = info.getUid();

			HashMap<String, String> params = MiscUtils.getLoginParams();
			params.put("muid", uid);
			params.put("roomid", dialog.roomId + "");

			HttpHelper.sendRequest(Urls.buildUrl("/subroom/manage/cancel_manage"),
					new RequestParams(params), new ManagerOpCallback(dialog, HttpBaseResponse.class, uid));

		} else {

			String uid = info.getUid();

			HashMap<String, String> params = MiscUtils.getLoginParams();
			params.put("buid", uid);
			params.put("roomid", dialog.roomId + "");
			HttpHelper.sendRequest(Urls.buildUrl("/room/remove_black"),
					new RequestParams(params), new RemoveBlackCallback(dialog, HttpBaseResponse.class, uid));

		}

	}

}
