/*
 * Dismiss listener for the popup. It unregisters the popup's broadcast receiver when one is set
 * and swallows any exception that unregistering throws.
 */
package com.zalrador.aka.ui.view.live;

import android.widget.PopupWindow;

final class ReceiverUnregisterListener implements PopupWindow.OnDismissListener {

	final LiveMessagePopup owner;

	ReceiverUnregisterListener(final LiveMessagePopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
		try {
			if (owner.receiver != null) {
				owner.context.unregisterReceiver(owner.receiver);
			}
		} catch (Exception e) {

		}
	}
}
