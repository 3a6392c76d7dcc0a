/*
 * Handles the server reply to a phone registration. On success it records an analytics event,
 * saves the credentials and login data, and shows a dialog whose button leads to the home screen.
 * On failure it shows the server message in a dialog that simply closes. The dialog is stored on
 * the activity so the button listeners can dismiss it.
 */
package com.zalrador.aka.ui.activity;

import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.login.LoginResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class RegisterResultCallback extends JsonResponseHandler {

	final RegActivity activity;
	/**
	 * The password and phone kept from the request, so they can be saved once registration
	 * succeeds.
	 */
	private final String password;
	private final String phone;

	RegisterResultCallback(RegActivity activity, Class responseClass, String password, String phone) {
		super(responseClass);
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		// The progress dialog is closed before branching, so it goes away for both outcomes and
		// also in onError.
		this.activity.dismissProgerssDialog();
		if (response.getResult() == 1) {
			MobclickAgent.onEvent(this.activity, "PhonePageRegisterSuccess");
			// This cast relies on the handler having been built with a response class that parses
			// into LoginResponse.
			LoginResponse loginResponse = (LoginResponse) response;
			this.activity.saveThirdLoginInfo(this.password, "", this.phone);

			this.activity.saveLoginInfo(loginResponse.getData(), this.phone);

			// A new dialog is created on each reply and replaces the activity's previous
			// reference.
			this.activity.messageDialog = new ConfirmDialog(this.activity);
			this.activity.messageDialog.setCanceledOnTouchOutside(true);
			this.activity.messageDialog.setMessage("注册成功");
			this.activity.messageDialog.setPositiveButton(this.activity.getResources().getString(R.string.ok), new RegSuccessDismissListener(this));
			this.activity.messageDialog.show();
		} else {
			this.activity.messageDialog = new ConfirmDialog(this.activity);
			this.activity.messageDialog.setCanceledOnTouchOutside(true);
			this.activity.messageDialog.setMessage(response.getMsg());
			this.activity.messageDialog.setPositiveButton(this.activity.getResources().getString(R.string.ok), new RegErrorDismissListener(this));
			this.activity.messageDialog.show();
		}

	}

	/**
	 * A network failure shows only a generic toast, and no dialog appears.
	 */
	@Override
	public final void onError(Throwable e) {
		this.activity.dismissProgerssDialog();
		MiscUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
	}
}
