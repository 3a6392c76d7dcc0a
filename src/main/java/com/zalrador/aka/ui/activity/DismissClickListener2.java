package com.zalrador.aka.ui.activity;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    final InterestLabelActivity activity;

    DismissClickListener2(InterestLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only closes confirmDialog; the activity stays open.
        activity.confirmDialog.dismiss();
    }
}
