/*
 * Main-thread handler that turns the raw Alipay result string carried by message 1 into a toast
 * and, on success, closes the activity with a success result and asks it to verify the payment;
 * other message codes are ignored.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalrador.aka.bean.pay.AlipayResult;
import com.zalrador.aka.utils.MiscUtils;

// 处理支付宝支付结果
final class AlipayResultHandler extends Handler
{
	final UsercenterVipRootActivity activity;
	
	AlipayResultHandler(UsercenterVipRootActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			// msg.obj must be the String posted by AlipayPayRunnable2, or the cast fails.
			AlipayResult payResult = new AlipayResult(
					(String) msg.obj);
			// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
			payResult.getResult();

			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				MiscUtils.showToast(activity,
						"支付成功");
				// -1 is Activity.RESULT_OK, so the calling screen sees success.
				activity.setResult(-1, new Intent());
				activity.finish();
				// finish() only schedules the close, so this call still runs on the activity and
				// receives the full result string.
				activity.verifyPayment(payResult.getResult());
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				if (TextUtils.equals(resultStatus, "8000")) {
					MiscUtils.showToast(activity,
							"支付结果确认中");

				} else {
					// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
					if (TextUtils.equals(resultStatus, "4000")) {
						MiscUtils.showToast(activity,
								"订单支付失败");

					} else if (TextUtils.equals(resultStatus, "6001")) {
						MiscUtils.showToast(activity,
								"用户中途取消");
					} else if (TextUtils.equals(resultStatus, "6002")) {
						MiscUtils.showToast(activity,
								"网络连接出错");
					} else {
						// Any status not matched above, including a missing one, ends up here.
						MiscUtils.showToast(activity,
								"支付失败");
					}

				}
			}

			break;
		}
	}
}
