/*
 * Binds the shared OK handler to the login activity's dialog, which must be assigned before this
 * is constructed.
 */
package com.zalrador.aka.ui.activity;

/**
 * OK on "WeChat is not installed": closes the dialog and opens the WeChat download page.
 */
final class WeixinInstallDialogOkListener extends WechatDownloadListener {

    WeixinInstallDialogOkListener(LoginActivity activity) {
        super(activity, activity.dialog);
    }
}
