package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.base.ui.view.ActionSheetDialog;

/**
 * A long press shows a one-item action sheet asking whether to clear everything. The sheet is kept
 * in loadingDialog2 so later handlers can dismiss it.
 */
final class ClearAllLongClickListener implements View.OnLongClickListener {
    final IMConversationListActivity activity;

    ClearAllLongClickListener(IMConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.loadingDialog2 = new ActionSheetDialog(activity);
        activity.loadingDialog2.setCanceledOnTouchOutside(true);
        activity.loadingDialog2.hideFirstButton();
        activity.loadingDialog2.hideSecondButton();
        activity.loadingDialog2.setFirstButton("清空全部?", new ClearAllClickListener(this));
        activity.loadingDialog2.show();
        return true;
    }
}
