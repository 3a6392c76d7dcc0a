/*
 * Shared OK handler: the click closes the captured dialog, then starts a view intent for a fixed
 * web address. Subclasses and the package constructors only decide which activity and dialog are
 * supplied.
 */
package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalrador.aka.base.ui.view.ConfirmDialog;

/**
 * OK on "WeChat is not installed": closes the dialog and opens the WeChat download page.
 */
public class WechatDownloadListener implements View.OnClickListener {
    final Activity activity;
    /**
     * Held from construction, unlike the cancel listeners, which reread the activity's field on
     * each click.
     */
    private final ConfirmDialog dialog;

    protected WechatDownloadListener(Activity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    WechatDownloadListener(AvtivityLogin activity) {
        this(activity, activity.dialog);
    }

    WechatDownloadListener(PhoneActivity activity) {
        this(activity, activity.dialog);
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/")));
    }
}
