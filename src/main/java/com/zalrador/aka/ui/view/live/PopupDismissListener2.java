package com.zalrador.aka.ui.view.live;

import android.widget.PopupWindow;

/**
 * On popup dismissal, hides the bottom bar and the exit icon.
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
		layout.hideView(layout.bottomLayout);
		layout.hideView(layout.exitIcon);
	}
	
}
