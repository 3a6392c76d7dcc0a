/*
 * Handles the reply that carries the prepared payment data. On result 1 with data, it passes the
 * data to the activity's sendWeChatPay. On result 1 without data, it shows a short server-error
 * toast. Network failures show fail_to_net.
 */
package com.zalrador.aka.ui.activity;

import android.widget.Toast;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.pay.WeChatResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

//微信支付回调
final class WeChatPayCallback extends JsonResponseHandler
{

    final UserCenterGoldDetailActivity activity;

    WeChatPayCallback(UserCenterGoldDetailActivity activity, Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }


    /**
     * 获取签名回调
     * 发起微信支付
     */
    @Override
    public final void onResponse(HttpBaseResponse response)
    {
        // A result other than 1 is dropped without any message, unlike the missing-data case
        // below.
        if (response.getResult() == 1)
        {
            WeChatResponse weChatResponse = (WeChatResponse) response;
            if (weChatResponse != null && weChatResponse.getData() != null)
            {
                WeChatResponse.WeChatData weChatData = weChatResponse.getData();

                activity.sendWeChatPay(weChatData);
            } else
            {
                Toast.makeText(activity, "服务器请求错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onError(Throwable error)
    {
        MiscUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
