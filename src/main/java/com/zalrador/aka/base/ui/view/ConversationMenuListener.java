/*
 * Long-press handler for the stranger list. It fills the activity's shared actionSheetDialog with
 * blacklist, follow and delete buttons, each bound to the pressed position, and shows the sheet.
 */
package com.zalrador.aka.base.ui.view;

import android.view.View;
import android.widget.AdapterView;

final class ConversationMenuListener
implements AdapterView.OnItemLongClickListener {
    final LiveMsgActivity activity;

    ConversationMenuListener(LiveMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A new dialog is made on every press and stored on the activity, because the result
        // callbacks later dismiss whatever actionSheetDialog holds then.
        this.activity.actionSheetDialog = new ActionSheetDialog(this.activity);
        this.activity.actionSheetDialog.setCanceledOnTouchOutside(true);
        this.activity.actionSheetDialog.setFirstButton("拉黑", new BlacklistClickListener(this, position));
        this.activity.actionSheetDialog.setSecondButton("关注", new FollowClickListener(this, position));
        this.activity.actionSheetDialog.setThirdButton("删除", new DeleteConversationClickListener(this, position));
        this.activity.actionSheetDialog.show();
        return true;
    }
}
