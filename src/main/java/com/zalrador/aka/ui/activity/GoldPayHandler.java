/*
 * Turns Alipay payment results into feedback for the user. A message whose what is 1 carries the
 * raw result string in obj. The handler clears the activity's paying state, parses that string
 * into an AlipayResult and branches on its status code. Messages with other what values are
 * ignored.
 */
package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalrador.aka.bean.pay.AlipayResult;
import com.zalrador.aka.utils.MiscUtils;

final class GoldPayHandler extends Handler {
    final UserCenterGoldDetailActivity outer;

    GoldPayHandler(UserCenterGoldDetailActivity outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                UserCenterGoldDetailActivity.resetPaying(outer);
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status 9000 is the success branch. It shows a toast, reloads the user center,
                // sets RESULT_OK for the caller and finishes the activity, and then calls
                // verifyContent with the parsed result; finish does not stop the rest of this
                // method from running.
                if (TextUtils.equals(resultStatus, "9000")) {
                    MiscUtils.showToast(outer, "支付成功");
                    outer.loadUserCenter();
                    outer.setResult(Activity.RESULT_OK, new Intent());
                    outer.finish();
                    outer.verifyContent(payResult.getResult());
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    MiscUtils.showToast(outer, "支付结果确认中");
                } else if (TextUtils.equals(resultStatus, "4000")) {
                    MiscUtils.showToast(outer, "订单支付失败");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    MiscUtils.showToast(outer, "用户中途取消");
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    MiscUtils.showToast(outer, "网络连接出错");
                } else {
                    MiscUtils.showToast(outer, "支付失败");
                }
                break;

            default:
                break;
        }
    }
}
