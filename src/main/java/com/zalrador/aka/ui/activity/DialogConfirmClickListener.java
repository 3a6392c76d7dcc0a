/*
 * Click handler for the network dialog's confirm button: it closes networkDialog, then calls
 * LiveActivity2.startPlayer to reconnect.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener {
	final LiveActivity2 activity;

	DialogConfirmClickListener(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void onClick(View view) {
		activity.networkDialog.dismiss();
		LiveActivity2.startPlayer(activity);//发起重连消息
	}
}
