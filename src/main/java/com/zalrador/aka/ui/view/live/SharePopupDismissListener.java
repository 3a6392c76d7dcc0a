/*
 * Restores the master layout's controls when the popup closes, each through the layout's own show
 * animation, bottom bar first.
 */
package com.zalrador.aka.ui.view.live;

import android.widget.PopupWindow;

/**
 * On popup dismissal, shows the bottom bar and the exit icon again.
 */
final class SharePopupDismissListener implements PopupWindow.OnDismissListener {

	final LiveMasterLayout layout;
	
	SharePopupDismissListener(LiveMasterLayout live)
	{
		layout = live;
	}
	
	@Override
	public void onDismiss()
	{
		layout.showWithAnimation(layout.bottomLayout);
		layout.showWithAnimation(layout.exitIcon);
	}
	
}
