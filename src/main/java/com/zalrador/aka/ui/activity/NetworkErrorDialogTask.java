/*
 * Runnable that builds and shows a confirm dialog with a network-error message and an OK button;
 * touching outside does not close it, and OkClickListener handles the button.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;

final class NetworkErrorDialogTask implements Runnable {
	final LiveActivity2 activity;

	NetworkErrorDialogTask(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void run() {
		ConfirmDialog confirmDialog = new ConfirmDialog(activity);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setMessage("网络异常");
		confirmDialog.setPositiveButton(activity.getResources().getString(R.string.ok), new OkClickListener(this, confirmDialog));
		confirmDialog.show();
	}
}
