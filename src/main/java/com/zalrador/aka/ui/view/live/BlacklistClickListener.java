/*
 * Handles the blacklist button in the not-followed long-press sheet. When a network is available,
 * it tints the tapped label and asks the IM client to blacklist the user at position in the
 * popup's notFollowUsers. BlacklistCallback receives the result.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class BlacklistClickListener implements View.OnClickListener {
	final ConversationMenuListener longClickListener;
	private final int position;

	BlacklistClickListener(
        final ConversationMenuListener longClickListener,
        final int position) {
		this.longClickListener = longClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(final View view) {
		// A network type of -1 only shows a "network unstable" toast, and nobody is blacklisted.
		if (MiscUtils.getNetworkType(longClickListener.popup.context)==-1) {
			MiscUtils.showToast(longClickListener.popup.context, "网络不稳定");
		} else {
			((TextView) view
					.findViewById(R.id.black))
					.setTextColor(longClickListener.popup.context
							.getResources().getColor(R.color.top_bg));
			RongIM.getInstance()
					.getRongIMClient()
					.addToBlacklist(

							longClickListener.popup.notFollowUsers
							.get(position).getUid(),
                    new BlacklistCallback(this, position));
		}
	}
}
