/*
 * Animates the refresh header from its current top margin to -headerHeight, then clears the
 * refresh state through cancelRefresh.
 */
package com.zalrador.aka.base.ui.view;

final class ScrollBackRunnable implements Runnable {
	final PullToRefreshView view;

	ScrollBackRunnable(PullToRefreshView view) {
        this.view = view;
    }

	@Override
	public final void run() {
		view.animateHeaderTo(view.getHeaderTopMargin(),  -view.headerHeight);
		view.cancelRefresh();
	}
}
