/*
 * Shows the user's coin balance in the gift dialog: a reply with result code 1 and non-null data
 * has its coin count written as text into goldNumView, and any other reply leaves that view
 * unchanged.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.bean.http.GetCoinResponse;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class CoinCallback extends JsonResponseHandler {
    final FlowerGiftDialog giftDialog;

    CoinCallback(FlowerGiftDialog giftDialog, Class cls) {
        super(cls);
        this.giftDialog = giftDialog;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The cast relies on this handler having been built with the GetCoinResponse class.
            GetCoinResponse coinResponse = (GetCoinResponse) response;
            if (coinResponse.getData() != null) {
                this.giftDialog.goldNumView.setText(String.valueOf(coinResponse.getData().getCoin()));
            }
        }
    }
}
