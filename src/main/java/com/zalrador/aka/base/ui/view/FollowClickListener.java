/*
 * Follows the stranger at a given row when the follow entry of the action sheet is clicked, unless
 * the device is offline. The request goes through LiveMsgActivity.followUser, and the label inside
 * the clicked view is recolored first.
 */
package com.zalrador.aka.base.ui.view;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

/**
 * Description:关注按钮监听
 */
final class FollowClickListener implements View.OnClickListener {
    private final int position;
  final ConversationMenuListener menuListener;

    FollowClickListener(ConversationMenuListener conversationMenuListener,int pos) {
        this.menuListener = conversationMenuListener;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        final ConversationMenuListener conversationmenulistener = this.menuListener;
        // A network type of -1 means no connection: a toast is shown and no follow is sent.
        final int networkType = MiscUtils.getNetworkType(conversationmenulistener.activity);
        if (networkType == -1) {
            MiscUtils.showToast(conversationmenulistener.activity.getApplicationContext(), "网络不稳定");
            return;
        }
        ((TextView)v.findViewById(R.id.follow)).setTextColor(conversationmenulistener.activity.getResources().getColor(R.color.top_bg));
        LiveMsgActivity.followUser(conversationmenulistener.activity, position);
        // The dialog closes as soon as followUser returns, not when the response arrives.
        conversationmenulistener.activity.actionSheetDialog.dismiss();
    }
}
