/*
 * Handles the real-name status reply for WeixinActivity. On result 1 it reads the status value and
 * either shows the activity's auth button, or blanks its text, disables it and sets a fixed
 * background image. A network error shows a failure toast.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.annotation.SuppressLint;
import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.RealNameBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

/*
   * 是否实名认证回调
   */
final class RealNameCallback extends JsonResponseHandler {
    final WeixinActivity activity;

    RealNameCallback(WeixinActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onResponse(HttpBaseResponse response) {
        if(response.getResult() == 1){
            final RealNameBean bean = (RealNameBean) response;
            if(bean != null){
                // The status sits one level down as getData().getData(); only 0 reveals the
                // button, and every other value disables it.
                if(bean.getData().getData() == 0){
                    activity.authButton.setVisibility(View.VISIBLE);
                }else{
                    // The text becomes a single space here, whereas the bind callback sets an
                    // empty string.
                    activity.authButton.setText(" ");
                    activity.authButton.setEnabled(false);
                    activity.authButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lijirenzheng));
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        MiscUtils.showToast(activity.getApplicationContext(),
                activity.getString(R.string.fail_to_net));
    }
}
