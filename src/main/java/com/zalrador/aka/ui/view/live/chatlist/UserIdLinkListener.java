package com.zalrador.aka.ui.view.live.chatlist;

import com.zalrador.aka.base.ui.view.ClickableUrlSpan;
import com.zalrador.aka.utils.MiscUtils;

final class UserIdLinkListener
        implements ClickableUrlSpan.LinkClickListener
{
    final LiveChatListView view;

    @Override
    public final void onLinkClick(String paramString)
    {
        int i = paramString.indexOf("@");
        this.view.userId = paramString.substring(0, i);
        MiscUtils.showToast(this.view.context, "id-->" + this.view.userId);
    }

    UserIdLinkListener(LiveChatListView paramLiveChatListView)
    {
        this.view =paramLiveChatListView;
    }
}
