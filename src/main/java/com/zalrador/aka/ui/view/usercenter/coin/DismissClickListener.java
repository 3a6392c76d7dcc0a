/*
 * Click listener that dismisses whatever dialog WeixinActivity's dialog field holds at click time,
 * whichever view was clicked.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.view.View;

/**
 * 消失点击事件
 *
 */
final class DismissClickListener implements View.OnClickListener {
    final WeixinActivity activity;

    DismissClickListener(WeixinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
