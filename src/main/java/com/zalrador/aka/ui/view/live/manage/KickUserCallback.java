/*
 * Shows the outcome of the kick request sent by ManageOptionDialog.kickUser as a toast. A result
 * of 1 is success. Otherwise the server message is shown, or the network-failure string when the
 * reply is null or the request fails. Unlike the manager callbacks, it sends no TCP notice.
 */
package com.zalrador.aka.ui.view.live.manage;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class KickUserCallback extends JsonResponseHandler {
	final ManageOptionDialog owner;

	KickUserCallback(ManageOptionDialog manageOptionDialog, Class responseClass) {
		super(responseClass);
		owner = manageOptionDialog;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {

		if (null != response && response.getResult() == 1) {
			MiscUtils.showToast(owner.context, "");
		} else {

			String msg = response != null ? response.getMsg() : owner.context.getString(R.string.fail_to_net);
			MiscUtils.showToast(owner.context, msg);
		}

	}

	@Override
	public final void onError(Throwable error) {
		MiscUtils.showToast(owner.context, owner.context.getString(R.string.fail_to_net));
	}
}
