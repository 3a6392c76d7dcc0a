/*
 * Shows a single shared error dialog on the activity, creating it on first use and reusing it
 * after that.
 */
package com.zalrador.aka.ui.activity;

import android.text.TextUtils;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;

final class NetworkErrorDialogRunnable implements Runnable {
	final LiveActivity activity;
	private final String message;

	NetworkErrorDialogRunnable(LiveActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public final void run() {
		// A null or empty message falls back to this fixed default text.
		String string = "网络异常";
		if (!TextUtils.isEmpty(message)) {
			string = message;
		}
		// The message and the button are set only when the dialog is created, so later runs reuse
		// it with its first message.
		if (activity.errorDialog == null) {
			activity.errorDialog = new ConfirmDialog(activity);
			activity.errorDialog.setCanceledOnTouchOutside(false);
			activity.errorDialog.setMessage(string);
			activity.errorDialog.setPositiveButton(activity.getResources().getString(R.string.ok),
					new DialogOkClickListener(this));
		}
		// The dialog is shown only while the activity is resumed and not already showing it, so
		// repeated errors do not stack dialogs.
		if (activity.resumed && !activity.errorDialog.isShowing()) {
			activity.errorDialog.show();
		}
	}
}
