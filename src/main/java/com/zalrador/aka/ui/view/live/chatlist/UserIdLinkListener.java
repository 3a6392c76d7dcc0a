/*
 * Takes a tapped chat link and stores the text before its first "@" as the view's userId, then
 * toasts it; "123@x" gives "123". A link with no "@" makes indexOf return -1 and substring throw.
 */
package com.zalrador.aka.ui.view.live.chatlist;

import com.zalrador.aka.base.ui.view.ClickableUrlSpan;
import com.zalrador.aka.utils.MiscUtils;

final class UserIdLinkListener
        implements ClickableUrlSpan.LinkClickListener
{
    final LiveChatListView view;

    @Override
    public final void onLinkClick(String link)
    {
        int i = link.indexOf("@");
        this.view.userId = link.substring(0, i);
        MiscUtils.showToast(this.view.context, "id-->" + this.view.userId);
    }

    UserIdLinkListener(LiveChatListView view)
    {
        this.view = view;
    }
}
