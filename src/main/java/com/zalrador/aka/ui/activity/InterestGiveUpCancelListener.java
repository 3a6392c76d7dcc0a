/*
 * Cancel handler bound to an InterestLabelActivity. It reads confirmDialog at click time, so that
 * field must be non-null when the button is pressed.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class InterestGiveUpCancelListener implements View.OnClickListener {
    final InterestLabelActivity activity;

    InterestGiveUpCancelListener(InterestLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only closes confirmDialog; the activity stays open.
        activity.confirmDialog.dismiss();
    }
}
