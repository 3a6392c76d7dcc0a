/*
 * Blacklists the user behind a long-pressed conversation row. With a network, it recolors the
 * tapped view's black text to top_bg and asks the IM client to blacklist that row's uid, passing
 * position on to BlacklistOperationCallback. When getNetworkType returns -1 it only toasts, and
 * the sheet stays open.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class BlacklistClickListener implements View.OnClickListener {
    final ConversationLongClickListener host;
    private final int position;

    BlacklistClickListener(ConversationLongClickListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (MiscUtils.getNetworkType(host.activity) == -1) {
            MiscUtils.showToast(host.activity.getApplicationContext(), "网络不稳定");
        } else {
            TextView othersBlack = (TextView)v.findViewById(R.id.black);
            othersBlack.setTextColor(host.activity.getResources().getColor(R.color.top_bg));
            // The uid is read from conversations at tap time, and the same index goes to the
            // callback so the callback can drop that row later.
            RongIM.getInstance().getRongIMClient().addToBlacklist(host.activity.conversations.get(position).getUid(), new BlacklistOperationCallback(this, position));
        }

    }
}
