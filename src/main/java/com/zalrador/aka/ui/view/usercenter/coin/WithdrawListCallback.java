/*
 * Takes the withdrawal-record reply for WithdrawFragment and, on result 1 with data present, hands
 * the data's tixian_list to the fragment's showList; anything else is ignored.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import com.zalrador.aka.bean.WeiXinTiXianBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

/*
   * 提现记录回调
   */
final class WithdrawListCallback extends JsonResponseHandler {
    final WithdrawFragment fragment;

    WithdrawListCallback(WithdrawFragment fragment, Class responseType) {
        super(responseType);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        if(response.getResult() == 1){
            final WeiXinTiXianBean bean = (WeiXinTiXianBean) response;
            if(bean.getData() != null)
            {
                // Only the data object is null-checked; the list itself is passed on as returned.
                fragment.showList(bean.getData().getTixian_list());
            }
        }

    }
}
