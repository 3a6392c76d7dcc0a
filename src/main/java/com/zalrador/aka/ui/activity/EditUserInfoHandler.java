/*
 * Receives the profile-update reply on the handler's thread: for message code 2 it logs the
 * response code, body and elapsed time, closes the progress dialog and passes the body to
 * handleUpdateResponse.
 */
package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalrador.aka.utils.StopWatch;

/**
 * 修改详情
 */
final class EditUserInfoHandler extends Handler {
    final EditUserInfoActivity activity;

    EditUserInfoHandler(EditUserInfoActivity editUserInfoActivity) {
        activity = editUserInfoActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                Log.e("EditUserInfoActivity", new StringBuilder("响应码：").append(message.arg1)
                        .append("\n响应信息：").append(message.obj).append("\n耗时：").append(StopWatch
                        .getInstance().getElapsedMillis()).append("毫秒").toString());
                // obj must be a String here, or the cast throws ClassCastException; message codes
                // other than 2 are ignored.
                String response = (String) message.obj;
                activity.dismissProgerssDialog();
                activity.handleUpdateResponse(response);
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
