/*
 * Handles the server reply to a signing request. On result 1 with data present, it starts
 * background verification of the signed payload and stores the signature on the activity. On a
 * network failure it shows the fail_to_net toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.pay.AlipayResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

//获取支付宝签名回调
final class AlipaySignCallback extends JsonResponseHandler
{

    final UserCenterGoldDetailActivity activity;

    AlipaySignCallback(UserCenterGoldDetailActivity activity, Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }


    /**
     * 获取签名回调
     * 发起支付宝支付
     */
    @Override
    public final void onResponse(HttpBaseResponse response)
    {
        // Any other result code is dropped without telling the user.
        if (response.getResult() == 1)
        {
            AlipayResponse aliResponse = (AlipayResponse) response;

            if (aliResponse != null && aliResponse.getData() != null)
            {
                AlipayResponse.AlipayData alidata = aliResponse.getData();
                activity.verifyInBackground(alidata.getSign_data());
                // ClearSignCallback sets this same field back to an empty string.
                activity.signValue = alidata.getSign();
            }
        }
    }

    @Override
    public final void onError(final Throwable error)
    {
        MiscUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
