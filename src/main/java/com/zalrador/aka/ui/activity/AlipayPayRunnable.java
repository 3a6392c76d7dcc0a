/*
 * Runs a PayTask payment for the given order string and hands the raw result string to the
 * activity's handler as a message with what 1. PayTask.pay blocks until the payment flow returns,
 * so run() belongs on a worker thread, not the main thread.
 */
package com.zalrador.aka.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 发起支付
 */
final class AlipayPayRunnable implements Runnable
{
    final UserCenterGoldDetailActivity activity;
    private final String payOrderInfo;
    

    AlipayPayRunnable(
            UserCenterGoldDetailActivity activity,
            String payOrderInfo)
    {
        this.activity = activity;
        this.payOrderInfo = payOrderInfo;
    }

    @Override
    public final void run()
    {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payOrderInfo, true);

        // 发送支付的结果
        Message msg = new Message();
        msg.what = 1;// 类型是支付标志
        msg.obj = result;
        activity.handler.sendMessage(msg);

    }
}
