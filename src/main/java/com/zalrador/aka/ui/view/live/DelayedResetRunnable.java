/*
 * Posted by PanelTouchListener to bring back the live layout's bottom bar and exit icon with their
 * show animation, after the touch handling has finished.
 */
package com.zalrador.aka.ui.view.live;

/**
 * 延迟恢复底部栏和退出按钮
 */
final class DelayedResetRunnable implements Runnable {
	final PanelTouchListener listener;

	DelayedResetRunnable(PanelTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.layout.showWithAnimation(listener.layout.bottomLayout);
		listener.layout.showWithAnimation(listener.layout.exitIcon);
	}
}
