/*
 * Cancel handler bound to a PhoneActivity. Its only action dismisses activity.dialog, leaving the
 * activity's login flags and fields unchanged.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class PhoneWechatDownloadCancelListener implements View.OnClickListener {

    final PhoneActivity activity;

    PhoneWechatDownloadCancelListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses whichever dialog activity.dialog holds at click time, not one fixed when this
        // listener was made.
        activity.dialog.dismiss();
    }
}
