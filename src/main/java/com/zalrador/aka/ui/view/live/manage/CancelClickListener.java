/*
 * Negative-button handler for both long-press confirmations; it only dismisses the confirmation
 * that ManagerDialog holds at click time.
 */
package com.zalrador.aka.ui.view.live.manage;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ManagerDialog dialog;

	CancelClickListener(ManagerDialog managerDialog) {
		dialog = managerDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.confirmDialog.dismiss();
	}

}
