/*
 * Completion callback passed to setNotificationQuietHours by PushTipsClickListener; its success
 * and error handlers do nothing.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient;

final class SetQuietHoursCallback extends RongIMClient.OperationCallback {
	final PushTipsClickListener owner;

    SetQuietHoursCallback(PushTipsClickListener owner) {
        this.owner = owner;
    }
	
	
	@Override
	public final void onSuccess() {
		
	}

	@Override
	public final void onError(RongIMClient.ErrorCode error) {
		
	}

}
