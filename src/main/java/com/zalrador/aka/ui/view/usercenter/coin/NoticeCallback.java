/*
 * Shows the server message from a request's reply as a toast in WeixinActivity. When the result is
 * not 1 it also makes the bind button visible again. A network error shows a failure toast.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

/*
   * 请求结果回调：提示返回消息，失败时重新显示绑定按钮
   */
final class NoticeCallback extends JsonResponseHandler {
	final WeixinActivity activity;

	NoticeCallback(WeixinActivity activity, Class responseType) {
		super(responseType);
		this.activity = activity;
	}

	@Override
	public void onResponse(HttpBaseResponse response) {
		final HttpBaseResponse bean = response;
		if (bean.getResult() == 1) {
			MiscUtils.showToast(activity.getApplicationContext(),
					bean.getMsg());
		} else {
			// Both branches show the message; only a result other than 1 restores the bind button.
			MiscUtils.showToast(activity.getApplicationContext(),
					bean.getMsg());
			activity.bindButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError(Throwable e) {
		MiscUtils.showToast(activity.getApplicationContext(),
				activity.getString(R.string.fail_to_net));
	}
}
