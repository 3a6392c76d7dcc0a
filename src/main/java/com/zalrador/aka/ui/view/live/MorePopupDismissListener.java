package com.zalrador.aka.ui.view.live;

import android.widget.PopupWindow;

/**
 * Restores the controls, the bottom bar and the exit icon. It then shows the combo countdown for
 * the gift still pending from the popup.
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
		layout.liveListener.setFollowed(true);
		layout.showWithAnimation(layout.bottomLayout);
		layout.showWithAnimation(layout.exitIcon);
		
		layout.showGiftSendProgress(layout.giftPopup.getSentGift(), layout.giftPopup.getSentCount());
	}
}
