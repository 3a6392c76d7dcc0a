/*
 * Shows the server's msg as a toast for any reply to a settings update, whatever its result code,
 * and shows the fail_to_net toast when the request fails. It differs from SettingSaveCallback only
 * in overriding onError.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class SettingUpdateCallback extends JsonResponseHandler
{

	final UserCenterSeniorSettingActivity activity;

	SettingUpdateCallback(UserCenterSeniorSettingActivity activity,
			Class clazz) {
		super(clazz);
		this.activity = activity;
	}


	/**
	 * 显示设置结果
	 */
	@Override
	public final void onResponse(HttpBaseResponse response)
	{
		response.getResult();
          MiscUtils.showToast(activity.getApplicationContext(), response.getMsg());
	}

	@Override
	public final void onError(final Throwable error) {
		  MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
	}
}
