/*
 * Takes the gift-list reply for GiftFragment and, when the result is 1 and data is present, passes
 * that data to the fragment's showList; any other reply is ignored.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import com.zalrador.aka.bean.AcceptGifBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

/*
   * 鲜花视图回调
   */
final class GiftListCallback extends JsonResponseHandler {
    final GiftFragment fragment;

    GiftListCallback(GiftFragment fragment, Class responseType) {
        super(responseType);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        if(response.getResult() == 1){
            final AcceptGifBean bean = (AcceptGifBean) response;
            // Null data is skipped, so showList is never handed a null list.
            if(bean.getData() != null)
            {
                fragment.showList(bean.getData());
            }
        }

    }
}
