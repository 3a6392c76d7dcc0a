/*
 * OK handler for the network-error dialog: it dismisses that ConfirmDialog, then calls
 * dismissDialog on the activity reached through the owning task.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.base.ui.view.ConfirmDialog;

final class OkClickListener implements View.OnClickListener {
	final NetworkErrorDialogTask owner;
	private final ConfirmDialog dialog;

	OkClickListener(NetworkErrorDialogTask networkErrorDialogTask, ConfirmDialog confirmDialog) {
		this.owner = networkErrorDialogTask;
		this.dialog = confirmDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		owner.activity.dismissDialog();
	}
}
