/*
 * Handles the server reply after EditUerInfoItemActivity saves one profile field. The progress
 * dialog is dismissed on every path. A network error or a non-1 result shows a toast and keeps the
 * screen open. A result of 1 returns the field name and the edited text to the caller as RESULT_OK
 * and closes the screen.
 */
package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class EditItemCallback extends JsonResponseHandler{
	final EditUerInfoItemActivity activity;

	EditItemCallback(EditUerInfoItemActivity itemActivity, Class responseClass)
	{
		super(responseClass);
		activity = itemActivity;
	}

	@Override
	public final void onError(Throwable throwable) {
		activity.dismissProgerssDialog();
		MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
	}

	@Override
	public final void onResponse(HttpBaseResponse response)
	{
		activity.dismissProgerssDialog();
		// Only a result code of exactly 1 counts as success. Any other code shows the server's own
		// message, so the user can edit and try again.
		if(response.getResult() != 1)
			MiscUtils.showToast(activity.getApplicationContext(), response.getMsg());
		else
		{
			MiscUtils.showToast(activity.getApplicationContext(), "修改成功");
			// The keys itemname and itemvalue are the extras the calling screen has to read back.
			Intent intent = new Intent();
			intent.putExtra("itemname", activity.itemName);
			intent.putExtra("itemvalue", activity.editContent.getText().toString());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
