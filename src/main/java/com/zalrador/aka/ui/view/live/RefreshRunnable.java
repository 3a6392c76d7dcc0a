/*
 * Runnable wrapper that runs the popup's markAllRead when it is executed.
 */
package com.zalrador.aka.ui.view.live;

final class RefreshRunnable implements Runnable {

	final LiveMessagePopup owner;

	RefreshRunnable(final LiveMessagePopup owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.markAllRead();
	}
}
