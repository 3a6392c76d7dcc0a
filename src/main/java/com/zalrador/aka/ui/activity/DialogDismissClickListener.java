/*
 * Click handler that only dismisses the activity's networkDialog and, unlike
 * DialogConfirmClickListener, starts no reconnect.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
	final LiveActivity2 activity;

	DialogDismissClickListener(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void onClick(View view) {
		activity.networkDialog.dismiss();
	}
}
