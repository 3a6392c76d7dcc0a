/*
 * Loads the gift list into the gift dialog. The reply needs result code 1, non-null data and a
 * non-null real gift list; only then is the send count stored on the dialog and the list handed to
 * FlowerGiftDialog.setGiftList.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.bean.http.GetGiftListResponse;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class GiftListCallback extends JsonResponseHandler {
    final FlowerGiftDialog giftDialog;

    GiftListCallback(FlowerGiftDialog giftDialog, Class cls) {
        super(cls);
        this.giftDialog = giftDialog;
    }

    @Override
    public final  void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            GetGiftListResponse getGiftListResponse = (GetGiftListResponse) response;
            if (getGiftListResponse.getData() != null) {
                if (getGiftListResponse.getData().getReal_gift() != null) {
                    // The count is stored before the list is passed on. A reply with no real gift
                    // list leaves both the old count and the old list in place.
                    this.giftDialog.sendCounts = getGiftListResponse.getData().getSendGiftNum();
                    FlowerGiftDialog.setGiftList(this.giftDialog, getGiftListResponse.getData().getReal_gift());
                }
            }
        }
    }
}
