package com.zalrador.aka.ui.view.live;

import android.widget.PopupWindow;

/**
 * On popup dismissal, shows the bottom bar and the exit icon again.
 */
final class PopupDismissListener2 implements PopupWindow.OnDismissListener {

	final LiveMasterLayout layout;
	
	PopupDismissListener2(LiveMasterLayout live)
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
