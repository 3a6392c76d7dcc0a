/*
 * Refreshes the coin balance shown in UserCenterGoldDetailActivity: on result 1, the reply's
 * UserInfo coin value is turned into text and placed in coinText. Other result codes leave
 * coinText unchanged.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class UserCenterCoinCallback extends JsonResponseHandler {
    final UserCenterGoldDetailActivity outer;

    UserCenterCoinCallback(UserCenterGoldDetailActivity outer, Class responseClass) {
        super(responseClass);
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            UserCenterResponse res = (UserCenterResponse) response;
            UserInfo userInfo = res.getData();
            // Appending an empty string turns the coin value into text, so a coin value of 120 is
            // shown as 120.
            outer.coinText.setText(userInfo.getCoin() + "");
        }
    }
}
