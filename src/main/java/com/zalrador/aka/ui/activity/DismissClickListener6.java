package com.zalrador.aka.ui.activity;

import android.view.View;

final class DismissClickListener6 implements View.OnClickListener {
    final UserCenterSettingActivity activity;
    DismissClickListener6(
            UserCenterSettingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        // Cancel button: dismisses the dialog without clearing anything.
        activity.clearCacheDialog.dismiss();
    }

}
