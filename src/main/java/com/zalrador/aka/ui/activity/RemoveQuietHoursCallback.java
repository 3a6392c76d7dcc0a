/*
 * Completion callback passed to removeNotificationQuietHours by PushTipsClickListener; both its
 * success and its error handler return without doing anything.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient;

final class RemoveQuietHoursCallback extends RongIMClient.OperationCallback {
	final PushTipsClickListener owner;

    RemoveQuietHoursCallback(PushTipsClickListener owner) {
        this.owner = owner;
    }
	@Override
	public final void onSuccess() {

	}

	@Override
	public final void onError(RongIMClient.ErrorCode error) {
		
	}

}
