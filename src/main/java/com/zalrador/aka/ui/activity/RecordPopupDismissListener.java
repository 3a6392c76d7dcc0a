/*
 * Restores the video screen's bottom layout whenever the screen's popup window is dismissed.
 */
package com.zalrador.aka.ui.activity;

import android.widget.PopupWindow;

final class RecordPopupDismissListener implements PopupWindow.OnDismissListener {

	final RecordVideoActivity activity;

	RecordPopupDismissListener(RecordVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		RecordVideoActivity.showBottomLayout(this.activity, this.activity.bottomLayout);
	}
}
