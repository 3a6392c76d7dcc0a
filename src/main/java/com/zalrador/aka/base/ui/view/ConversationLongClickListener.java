package com.zalrador.aka.base.ui.view;

import android.view.View;
import android.widget.AdapterView;

final class ConversationLongClickListener
implements AdapterView.OnItemLongClickListener {
    final LiveMsgActivity activity;

    ConversationLongClickListener(LiveMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pendingRequest = new ActionSheetDialog(this.activity);
        this.activity.pendingRequest.setCanceledOnTouchOutside(true);
        this.activity.pendingRequest.hideFirstButton();
        this.activity.pendingRequest.hideSecondButton();
        this.activity.pendingRequest.setThirdButton("删除", new DeleteConversationListener(this, position));
        this.activity.pendingRequest.show();
        return true;
    }
}
