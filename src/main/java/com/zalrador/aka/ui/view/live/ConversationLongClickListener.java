package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.base.ui.view.ActionSheetDialog;

/**
 * Long press on the follow list, which only offers delete. position indexes followMessages, where
 * the brandName row may sit at index 0. Returning true consumes the press.
 */
final class ConversationLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final LiveMessagePopup popup;

	ConversationLongClickListener(LiveMessagePopup msgPopup) {
		popup = msgPopup;
	}

	@Override
	public final boolean onItemLongClick(
        final AdapterView<?> parent,
        final View view,
			final int position,
			final long id) {
		popup.dialog = new ActionSheetDialog(popup.context);
		popup.dialog.setCanceledOnTouchOutside(true);
		popup.dialog.hideFirstButton();
		popup.dialog.hideSecondButton();
		popup.dialog.setThirdButton("删除", new DeleteClickListener(this, position));
		popup.dialog.show();
		return true;
	}

}
