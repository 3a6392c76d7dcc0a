/*
 * Negative-button listener for the dialog built by BaseActivity.pressBack: it only dismisses the
 * dialog, leaving the activity open and its result unchanged.
 */
package com.zalrador.aka.base.ui.activity;

import android.view.View;

import com.zalrador.aka.base.ui.view.ConfirmDialog;

final class CancelClickListener implements View.OnClickListener {
    final BaseActivity activity;
    private final ConfirmDialog dialog;

    CancelClickListener(BaseActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View pArg0) {
        dialog.dismiss();
    }
}
