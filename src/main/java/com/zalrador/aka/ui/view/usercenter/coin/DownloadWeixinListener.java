package com.zalrador.aka.ui.view.usercenter.coin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OK on "WeChat is not installed": closes the dialog and opens the WeChat download page.
 */
final class DownloadWeixinListener implements View.OnClickListener {
    final WeixinActivity activity;

    DownloadWeixinListener(WeixinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/")));
    }
}
