/*
 * Dismisses confirmDialog before finishing InterestLabelActivity, so the dialog is closed while
 * its activity is still running.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class DismissAndFinishClickListener implements View.OnClickListener {
    final InterestLabelActivity activity;

    DismissAndFinishClickListener(InterestLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.confirmDialog.dismiss();
        activity.finish();
    }
}
