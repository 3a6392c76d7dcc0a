/*
 * Long-press handler for the follow list. It builds a fresh ActionSheetDialog in the activity's
 * shared actionSheetDialog field with only the third, delete, button showing, and binds that
 * button to the pressed position through DeleteConversationListener.
 */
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
        this.activity.actionSheetDialog = new ActionSheetDialog(this.activity);
        this.activity.actionSheetDialog.setCanceledOnTouchOutside(true);
        this.activity.actionSheetDialog.hideFirstButton();
        this.activity.actionSheetDialog.hideSecondButton();
        this.activity.actionSheetDialog.setThirdButton("删除", new DeleteConversationListener(this, position));
        this.activity.actionSheetDialog.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
