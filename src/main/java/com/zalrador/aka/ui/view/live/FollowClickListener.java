/*
 * Click handler for the follow entry of a conversation's long-press menu. When getNetworkType is
 * not -1, it tints the label, asks the popup to follow the user at the captured position and
 * closes the menu dialog. With -1 it only shows a toast.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

final class FollowClickListener implements View.OnClickListener {

	final ConversationMenuListener holder;

	private final int position;

	FollowClickListener(
			final ConversationMenuListener holder,
			final int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		if (MiscUtils.getNetworkType(holder.popup.context) == -1) {
			MiscUtils.showToast(holder.popup.context, "网络不稳定");
		} else {
			final TextView textTv = (TextView) v.findViewById(R.id.follow);
			textTv.setTextColor(holder.popup.context.getResources()
					.getColor(R.color.top_bg));
			holder.popup.followUser(position);
			holder.popup.dialog.dismiss();
		}
	}
}
