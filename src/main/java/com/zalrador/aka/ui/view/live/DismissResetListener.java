/*
 * Brings back the live layout's bottom bar and exit icon with the show animation when the dialog
 * it is attached to is dismissed, however that dialog closes.
 */
package com.zalrador.aka.ui.view.live;

import android.content.DialogInterface;

/**
 * 弹窗关闭后恢复底部栏和退出按钮
 */
final class DismissResetListener implements DialogInterface.OnDismissListener {
	final LiveMasterLayout layout;

	DismissResetListener(LiveMasterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		layout.showWithAnimation(layout.bottomLayout);
		layout.showWithAnimation(layout.exitIcon);
	}
}
