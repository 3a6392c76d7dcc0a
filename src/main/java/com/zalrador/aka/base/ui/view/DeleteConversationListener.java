package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.msg.IMUserInfo;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

final class DeleteConversationListener
implements View.OnClickListener {
    final ConversationLongClickListener parent;
    private final int position;

    DeleteConversationListener(ConversationLongClickListener parent, int n) {
        this.parent = parent;
        this.position = n;
    }

    @Override
    public final void onClick(View v) {
        if (MiscUtils.getNetworkType((Context)this.parent.activity) == -1) {
            MiscUtils.showToast((Context)this.parent.activity.getApplicationContext(), (String)"网络不稳定");
        } else {
            ((TextView)v.findViewById(R.id.delect)).setTextColor(this.parent.activity.getResources().getColor(R.color.top_bg));
            if (((IMUserInfo)this.parent.activity.followConversations.get(this.position)).getType() == 1) {
                RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, ((IMUserInfo)this.parent.activity.followConversations.get(this.position)).getUid());
                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.SYSTEM, ((IMUserInfo)this.parent.activity.followConversations.get(this.position)).getUid(), (RongIMClient.ResultCallback)new SystemConversationRemoveCallback(this, this.position));
                RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.SYSTEM, ((IMUserInfo)this.parent.activity.followConversations.get(this.position)).getUid());
            } else {
                RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, ((IMUserInfo)this.parent.activity.followConversations.get(this.position)).getUid());
                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, ((IMUserInfo)this.parent.activity.followConversations.get(this.position)).getUid(), (RongIMClient.ResultCallback)new PrivateConversationRemoveCallback(this, this.position));
                RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, ((IMUserInfo)this.parent.activity.followConversations.get(this.position)).getUid());
            }
        }
    }
}
