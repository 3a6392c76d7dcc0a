/*
 * Handles long presses on the not-followed list. It opens an ActionSheetDialog, stored in
 * popup.dialog so the callbacks can dismiss it, with blacklist, follow and delete buttons, each
 * bound to the pressed position.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.base.ui.view.ActionSheetDialog;

final class ConversationMenuListener implements
		AdapterView.OnItemLongClickListener {
	final LiveMessagePopup popup;

	ConversationMenuListener(final LiveMessagePopup msgPopup) {
		popup = msgPopup;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		popup.dialog = new ActionSheetDialog(popup.context);
		popup.dialog.setCanceledOnTouchOutside(true);
		popup.dialog.setFirstButton("拉黑", new BlacklistClickListener(this, position));
		popup.dialog.setSecondButton("关注", new FollowClickListener(this,
				position));
		popup.dialog.setThirdButton("删除", new DeleteChatClickListener(this,
				position));
		popup.dialog.show();
		// Returning true consumes the press, so no item click follows it.
		return true;
	}
}
