package com.zalrador.aka.ui.view.live;

import android.widget.PopupWindow;

/**
 * Restores the controls and hides the bottom bar and exit icon. It then passes the gift popup's
 * current position back to updateGiftPopupPosition.
 */
final class MorePopupDismissListener implements PopupWindow.OnDismissListener {

	final LiveMasterLayout layout;
	
	MorePopupDismissListener(LiveMasterLayout live)
	{
		layout = live;
	}
	
	@Override
	public void onDismiss()
	{
		layout.liveListener.setControlsVisible(true);
		layout.hideView(layout.bottomLayout);
		layout.hideView(layout.exitIcon);
		
		layout.updateGiftPopupPosition(layout.giftPopup.getPositionX(), layout.giftPopup.getPositionY());
	}
}
