/*
 * Click listener bound to UserCenterSettingActivity. clearCacheDialog must already hold a dialog
 * when the click arrives, or the call throws NullPointerException.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ClearCacheCancelListener implements View.OnClickListener {
    final UserCenterSettingActivity activity;
    ClearCacheCancelListener(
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
