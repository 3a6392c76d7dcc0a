/*
 * Handles the server reply to the cancel-manager request from ManageOptionDialog. A result of 1
 * counts as success and is followed by a SetAdminNotifyPacket with flag '0' sent through
 * TcpClient. Any other reply shows the server message, or the network-failure string when the
 * reply is null, and a request error shows that string too.
 */
package com.zalrador.aka.ui.view.live.manage;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.tcp.send.SetAdminNotifyPacket;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.tcp.TcpClient;
import com.zalrador.aka.utils.MiscUtils;

final class CancelManagerCallback extends JsonResponseHandler {
	final ManageOptionDialog owner;
	private final String uid;

	CancelManagerCallback(ManageOptionDialog manageOptionDialog, Class responseClass, String uid) {
		super(responseClass);
		owner = manageOptionDialog;
		this.uid = uid;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {

		if (null != response && response.getResult() == 1) {
			MiscUtils.showToast(owner.context, "");
			TcpClient.getInstance();
			// Integer.valueOf throws NumberFormatException unless uid is a decimal integer string.
			TcpClient.sendIfConnected(SetAdminNotifyPacket.encodeTokenPacket(Integer.valueOf(uid).intValue(), owner.roomId, '0'));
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
