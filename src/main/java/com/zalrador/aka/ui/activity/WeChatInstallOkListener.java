/*
 * Picks which dialog each activity hands the shared OK handler; the dialog is captured at
 * construction, so it must exist by then.
 */
package com.zalrador.aka.ui.activity;

/**
 * OK on "WeChat is not installed" before paying: closes the dialog and opens the WeChat download
 * page.
 */
final class WeChatInstallOkListener extends WechatDownloadListener {

    WeChatInstallOkListener(UserCenterGoldDetailActivity activity) {
        super(activity, activity.dialog);
    }

    WeChatInstallOkListener(UsercenterVipRootActivity activity) {
        super(activity, activity.confirmDialog);
    }
}
