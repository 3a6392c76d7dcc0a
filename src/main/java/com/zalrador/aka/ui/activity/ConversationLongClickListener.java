/*
 * Opens an action sheet for the long-pressed conversation row of IMConversationListActivity. In
 * follow mode the sheet shows only a delete button handled by ConversationDeleteListener;
 * otherwise it offers block, follow and delete. Each button listener is built from this object and
 * the row position, which gives it both the activity and the row.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.base.ui.view.ActionSheetDialog;

/**
 * 长按弹出操作菜单
 */
final class ConversationLongClickListener implements AdapterView.OnItemLongClickListener {
    final IMConversationListActivity activity;

    ConversationLongClickListener(IMConversationListActivity IMConversationListActivity) {
        activity = IMConversationListActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (activity.isFollowMode) {
            // A new dialog is built on every long press and stored on the activity, replacing any
            // earlier reference there.
            activity.actionSheetDialog = new ActionSheetDialog(activity);
            activity.actionSheetDialog.setCanceledOnTouchOutside(true);
            activity.actionSheetDialog.hideFirstButton();
            activity.actionSheetDialog.hideSecondButton();
            activity.actionSheetDialog.setThirdButton("删除", new ConversationDeleteListener(this, i));
            activity.actionSheetDialog.show();
        } else {
            activity.actionSheetDialog = new ActionSheetDialog(activity);
            activity.actionSheetDialog.setCanceledOnTouchOutside(true);
            activity.actionSheetDialog.setFirstButton("拉黑", new BlacklistClickListener(this, i));
            activity.actionSheetDialog.setSecondButton("关注", new FollowClickListener(this, i));
            activity.actionSheetDialog.setThirdButton("删除", new DeleteConversationClickListener
                    (this, i));
            activity.actionSheetDialog.show();
        }
        // Returning true marks the long press as consumed, so the list does not also deliver a
        // normal item click for it.
        return true;
    }
}
