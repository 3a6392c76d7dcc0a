package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.base.ui.view.ActionSheetDialog;

/**
 * A long press shows a one-item action sheet asking whether to clear everything. The sheet is kept
 * in actionSheetDialog so later handlers can dismiss it.
 */
final class ClearAllLongClickListener implements View.OnLongClickListener {
    final IMConversationListActivity activity;

    ClearAllLongClickListener(IMConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.actionSheetDialog = new ActionSheetDialog(activity);
        activity.actionSheetDialog.setCanceledOnTouchOutside(true);
        activity.actionSheetDialog.hideFirstButton();
        activity.actionSheetDialog.hideSecondButton();
        activity.actionSheetDialog.setFirstButton("清空全部?", new ClearAllClickListener(this));
        activity.actionSheetDialog.show();
        return true;
    }
}
