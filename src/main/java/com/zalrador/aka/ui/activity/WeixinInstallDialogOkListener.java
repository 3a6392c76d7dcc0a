package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OK on "WeChat is not installed": closes the dialog and opens the WeChat download page.
 */
final class WeixinInstallDialogOkListener implements View.OnClickListener {
    final LoginActivity activity;

    WeixinInstallDialogOkListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/")));
    }
}
