/*
 * Cancel handler for the login dialog; it reads activity.dialog at click time, so a dialog
 * replaced after construction is the one closed.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * loginDialog
 */
final class WechatDownloadCancelListener implements View.OnClickListener {
    final AvtivityLogin activity;

    WechatDownloadCancelListener(AvtivityLogin AvtivityLogin) {
        activity = AvtivityLogin;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the login dialog, which must be set before this click.
        activity.dialog.dismiss();
    }
}
