/*
 * JSON response handler whose onResponse discards the parsed reply, for requests whose result the
 * activity does not act on.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

 final class IgnoreResponseCallback extends JsonResponseHandler {
    final LiveActivity activity;

    IgnoreResponseCallback(LiveActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
    }
}
