/*
 * Handles the OK button of the network-error dialog built by NetworkErrorDialogRunnable: it closes
 * that dialog, then calls the activity's own dismissDialog().
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class DialogOkClickListener implements View.OnClickListener {
	final NetworkErrorDialogRunnable runnable;

	DialogOkClickListener(NetworkErrorDialogRunnable runnable) {
		this.runnable = runnable;
	}

	public final void onClick(View view) {
		this.runnable.activity.errorDialog.dismiss();
		this.runnable.activity.dismissDialog();
	}
}
