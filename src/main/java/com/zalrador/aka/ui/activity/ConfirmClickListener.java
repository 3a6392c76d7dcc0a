/*
 * Confirm button of EditUserInfoActivity's save dialog: it closes the dialog, then calls
 * activity.submitChanges().
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.base.ui.view.ConfirmDialog;

/**
 * 确认保存
 */
final class ConfirmClickListener implements View.OnClickListener {
    final EditUserInfoActivity activity;
    private final ConfirmDialog dialog;

    ConfirmClickListener(EditUserInfoActivity editUserInfoActivity, ConfirmDialog
            confirmDialog) {
        activity = editUserInfoActivity;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first means the dialog is already closed when submitChanges starts its work.
        dialog.dismiss();
        activity.submitChanges();
    }
}
