/*
 * Click listener for the manager dialog's cancel path: it only dismisses the activity's dialog and
 * sends no request.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ManagerCancelClickListener implements View.OnClickListener {
    final ManagerActivity activity;

    ManagerCancelClickListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
