/*
 * Acts as the confirm button of the clear-cache dialog: it schedules the cache clear on the
 * activity, then dismisses clearCacheDialog.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

//清除缓存
final class ConfirmClearClickListener implements View.OnClickListener {
	final UserCenterSettingActivity activity;
	ConfirmClearClickListener(
			UserCenterSettingActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onClick(View v)
	{
		activity.scheduleCacheClear();
		activity.clearCacheDialog.dismiss();
	}

}
