/*
 * JSON callback for the live status request. On a result of 1 it passes the returned state to the
 * activity, stores roombg as streamTag, and updates the start-live dialog's button text and cover.
 * A network error only shows a failure toast.
 */
package com.zalrador.aka.ui.activity;

import android.text.TextUtils;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.live.LiveStatusResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class LiveStatusCallback extends JsonResponseHandler {
   final WantToLiveActivity activity;

   LiveStatusCallback(WantToLiveActivity activity, Class responseClass) {
      super(responseClass);
      this.activity = activity;
   }

   @Override
   public final void onResponse(HttpBaseResponse response) {
      // Any other result is ignored silently. The cast needs the handler to have been built with
      // LiveStatusResponse as its response class.
      if(response.getResult() == 1) {
         LiveStatusResponse lvResponse = (LiveStatusResponse)response;
         this.activity.handleLiveState(lvResponse.getData().getState());
         this.activity.streamTag = lvResponse.getData().getRoombg();
         if(!TextUtils.isEmpty(lvResponse.getData().getRegion())) {
            this.activity.startLiveDialog.setButtonText((CharSequence)lvResponse.getData().getRegion());
         }

         // streamTag is overwritten before this check, so an empty roombg replaces the earlier tag
         // and the cover is simply not reloaded.
         if(!TextUtils.isEmpty(this.activity.streamTag)) {
            this.activity.startLiveDialog.loadCover(this.activity.streamTag);
         }
      }

   }

   @Override
   public final void onError(Throwable throwable) {
      MiscUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
   }
}
