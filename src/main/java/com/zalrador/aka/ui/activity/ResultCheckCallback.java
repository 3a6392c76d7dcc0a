/*
 * Stops the activity's periodic timer when a response arrives whose result is not 1. A null
 * response, a result of 1 or an error keeps the timer running.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

 final class ResultCheckCallback extends JsonResponseHandler {
     final LiveActivity activity;

     ResultCheckCallback(LiveActivity activity, Class responseClass) {
         super(responseClass);
         this.activity = activity;
     }

     @Override
     public final void onResponse(HttpBaseResponse response) {
         if ((response != null) && (response.getResult() != 1))
             activity.periodicTimer.stop();
     }

     @Override
     public final void onError(Throwable error) {
     }
 }
