/*
 * Handles the blacklist button on the stranger action sheet. It checks connectivity, tints the
 * tapped label, then asks the RongIM client to blacklist the user at the captured position;
 * BlacklistResultCallback finishes the work.
 */
package com.zalrador.aka.base.ui.view;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class BlacklistClickListener
implements View.OnClickListener {
    /**
     * Package-visible so BlacklistResultCallback can reach the activity through it.
     */
    final ConversationMenuListener parent;
    private final int position;

    BlacklistClickListener(ConversationMenuListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A network type of -1 stops here with a toast, the sheet stays open and no request is
        // sent.
        if (MiscUtils.getNetworkType(this.parent.activity) == -1) {
            MiscUtils.showToast(this.parent.activity.getApplicationContext(), "网络不稳定");
        } else {
            ((TextView)v.findViewById(R.id.black)).setTextColor(this.parent.activity.getResources().getColor(R.color.top_bg));
            RongIM.getInstance().getRongIMClient().addToBlacklist(this.parent.activity.strangerUsers.get(this.position).getUid(), new BlacklistResultCallback(this, this.position));
        }
    }
}
