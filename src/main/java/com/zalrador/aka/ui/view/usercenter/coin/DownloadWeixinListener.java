/*
 * Binds the WeChat download prompt to a WeixinActivity by handing the activity and its dialog
 * field to WechatDownloadListener, where all the behaviour lives.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import com.zalrador.aka.ui.activity.WechatDownloadListener;

/**
 * OK on "WeChat is not installed": closes the dialog and opens the WeChat download page.
 */
final class DownloadWeixinListener extends WechatDownloadListener {

    DownloadWeixinListener(WeixinActivity activity) {
        super(activity, activity.dialog);
    }
}
