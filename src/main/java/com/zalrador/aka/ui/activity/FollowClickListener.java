/*
 * Follows the user of the row at position through activity.followUser. Without a network it only
 * toasts and leaves the sheet open. Otherwise it recolors the follow text and dismisses the sheet
 * right after followUser returns.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

final class FollowClickListener implements View.OnClickListener {
    final ConversationLongClickListener host;
    private final int position;

    FollowClickListener(ConversationLongClickListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (MiscUtils.getNetworkType(host.activity) == -1) {
            MiscUtils.showToast(host.activity.getApplicationContext(), "网络不稳定");
        } else {
            TextView friendFollow = (TextView)v.findViewById(R.id.follow);
            friendFollow.setTextColor(host.activity.getResources().getColor(R.color.top_bg));
            host.activity.followUser(position);
            host.activity.actionSheetDialog.dismiss();
        }
    }
}
