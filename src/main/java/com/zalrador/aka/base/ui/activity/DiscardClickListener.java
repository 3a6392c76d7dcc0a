/*
 * Positive-button listener for the dialog built by BaseActivity.pressBack: it dismisses the dialog
 * first, then sets RESULT_OK and finishes the activity, so the calling activity receives
 * RESULT_OK.
 */
package com.zalrador.aka.base.ui.activity;

import android.app.Activity;
import android.view.View;

import com.zalrador.aka.base.ui.view.ConfirmDialog;

final class DiscardClickListener implements View.OnClickListener {
    final BaseActivity activity;
    private final ConfirmDialog dialog;

    DiscardClickListener(BaseActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View pArg0) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
