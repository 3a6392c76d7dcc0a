/*
 * Cancel button of EditUserInfoActivity's save dialog: it only closes the dialog, so nothing is
 * submitted and the activity's edited values stay as they are.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.base.ui.view.ConfirmDialog;

/**
 * 取消保存
 */
final class DismissClickListener implements View.OnClickListener {
    final EditUserInfoActivity activity;
    private final ConfirmDialog dialog;

    DismissClickListener(EditUserInfoActivity editUserInfoActivity, ConfirmDialog
            confirmDialog) {
        activity = editUserInfoActivity;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
