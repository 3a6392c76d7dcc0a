/*
 * Handles a long press on a row of the manager dialog's black list by opening a confirmation
 * dialog for that user. The confirm button gets a ConfirmClickListener built with list type 1,
 * which sends the remove-from-black-list request, and the cancel button only closes the
 * confirmation.
 */
package com.zalrador.aka.ui.view.live.manage;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.live.ManageListResponse;

final class BlackItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final ManagerDialog dialog;

	BlackItemLongClickListener(ManagerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes dialog.blackList directly, which holds because the black list adapter
		// is built over that same list object.
		ManageListResponse.ManagerInfo info = dialog.blackList
				.get(position);

		StringBuffer sb = new StringBuffer();
		sb.append("")
				.append(
						new StringBuilder("" + info.getNickname()).append("?")
								.toString());
		// The new dialog is stored on ManagerDialog so that both button listeners can dismiss it.
		dialog.confirmDialog = new ConfirmDialog(dialog.context);
		dialog.confirmDialog.setCanceledOnTouchOutside(false);

		dialog.confirmDialog.setMessage(sb.toString());
		dialog.confirmDialog.setPositiveButton(dialog.context.getResources().getString(R.string.ok),
				new ConfirmClickListener(dialog, 1, info));
		dialog.confirmDialog.setNegativeButton(dialog.context.getResources()
				.getString(R.string.cancel), new CancelClickListener(dialog));
		dialog.confirmDialog.show();
		return false;
	}

}
