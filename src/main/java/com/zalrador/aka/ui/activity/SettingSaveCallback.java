/*
 * Shows the server's msg as a toast for any reply to a settings save, whatever its result code.
 * Request failures go to JsonResponseHandler's onError, because this class does not override it.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class SettingSaveCallback extends JsonResponseHandler
{

	final UserCenterSeniorSettingActivity activity;

	SettingSaveCallback(UserCenterSeniorSettingActivity activity,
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

}
