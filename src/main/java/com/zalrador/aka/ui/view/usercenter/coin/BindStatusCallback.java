/*
 * Handles the reply to a bind-status request for WeixinActivity. On a successful result it reads
 * the bind flag and either reveals the activity's bind button, or clears its text, disables it and
 * gives it a fixed background image. A network error shows a failure toast instead.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.annotation.SuppressLint;
import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.UserAbout;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

/*
 * 是否绑定回调
 */
final class BindStatusCallback extends JsonResponseHandler {
    final WeixinActivity activity;

    BindStatusCallback(WeixinActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
	@Override
    public void onResponse(HttpBaseResponse response) {
        // Only a result of 1 counts as success; any other result leaves the button as it is.
        if(response.getResult() == 1){
            final UserAbout bean = (UserAbout) response;
            if(bean != null){
                // Only an is_bind value of 0 makes the button visible; every other value turns it
                // into the disabled form below.
                if(bean.getData().getIs_bind() == 0){
                	activity.bindButton.setVisibility(View.VISIBLE);
                }else{
                	activity.bindButton.setText("");
                	activity.bindButton.setEnabled(false);
                	activity.bindButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lijibangding));
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
