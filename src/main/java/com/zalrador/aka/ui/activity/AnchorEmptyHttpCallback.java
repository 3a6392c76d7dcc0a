/*
 * Gives a request a handler whose reply is not used. The reply class goes to the
 * JsonResponseHandler constructor, and onResponse discards the parsed reply. The activity
 * reference is stored but never read.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

/**
 * Ignores every response. onError is not overridden, so errors get the base handler's behaviour.
 */
final class AnchorEmptyHttpCallback extends JsonResponseHandler {

  final WantToLiveActivity activity;

  AnchorEmptyHttpCallback(WantToLiveActivity activity, Class<?> clazz) {
    super(clazz);
    this.activity = activity;
  }

  @Override
  public void onResponse(HttpBaseResponse response) {

  }
}
