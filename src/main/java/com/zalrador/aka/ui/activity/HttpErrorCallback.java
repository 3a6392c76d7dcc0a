package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class HttpErrorCallback extends JsonResponseHandler {

  final WantToLiveActivity activity;

  HttpErrorCallback(WantToLiveActivity activity, Class<?> clazz) {
    super(clazz);
    this.activity = activity;
  }

  @Override
  public void onResponse(HttpBaseResponse response) {
    // Only a non-null response whose result is not 1 leads to heartbeat.onLiveEnded(). Network errors are
    // ignored.
    if (response != null && response.getResult() != 1) {
      activity.heartbeat.onLiveEnded();
    }
  }

  @Override
  public void onError(Throwable e) {
  }
}
