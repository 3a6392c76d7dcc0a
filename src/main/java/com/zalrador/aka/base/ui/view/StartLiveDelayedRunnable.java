/*
 * Starts the broadcast through the dialog's callback, passing selectedShare as it stands when the
 * delayed post runs, not when it was queued.
 */
package com.zalrador.aka.base.ui.view;

final class StartLiveDelayedRunnable implements Runnable {
	final StartLiveDialog dialog;

	StartLiveDelayedRunnable(StartLiveDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void run() {
		dialog.callback.onStartLive(dialog.selectedShare);
	}
}
