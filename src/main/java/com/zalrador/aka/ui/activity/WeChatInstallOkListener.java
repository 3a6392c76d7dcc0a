package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalrador.aka.base.ui.view.ConfirmDialog;

/**
 * OK on "WeChat is not installed" before paying: closes the dialog and opens the WeChat download
 * page.
 */
final class WeChatInstallOkListener implements View.OnClickListener {
    final Activity activity;
    private final ConfirmDialog dialog;

    WeChatInstallOkListener(UserCenterGoldDetailActivity activity) {
        this.activity = activity;
        this.dialog = activity.dialog;
    }

    WeChatInstallOkListener(UsercenterVipRootActivity activity) {
        this.activity = activity;
        this.dialog = activity.confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/")));
    }
}
