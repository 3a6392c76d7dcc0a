/*
 * On each close, resets the name, intro, ID, grade and follow label to their defaults so the next
 * user never shows with old text; avatar and gender images stay until bindUser runs.
 */
package com.zalrador.aka.base.ui.view;

import android.content.DialogInterface;

final class LiveUserDismissListener implements android.content.DialogInterface.OnDismissListener {
	final LiveUserDialog dialog;

	LiveUserDismissListener(LiveUserDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.dialog.nicknameView.setText("");
		this.dialog.introView.setText("");
		this.dialog.idView.setText("ID:");
		this.dialog.gradeView.setText("LV.0");
		this.dialog.followView.setText("\u5173\u6CE8");
	}
}
