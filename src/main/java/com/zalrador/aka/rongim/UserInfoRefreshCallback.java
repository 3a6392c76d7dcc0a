/*
 * Receives the server's user-info reply for the IM layer and writes the first returned user into
 * Rong's user-info cache, so chat screens show that user's current nickname and avatar. A
 * non-success result shows the server's message, and a network error shows a generic failure
 * toast. Both toasts use the Rong context.
 */
package com.zalrador.aka.rongim;

import android.net.Uri;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.IMGetUserInfoResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 获取用户信息回调
 *
 */
final class UserInfoRefreshCallback extends JsonResponseHandler {
    final ConversationHostActivity owner;

    UserInfoRefreshCallback(ConversationHostActivity owner, Class<? extends HttpBaseResponse> clazz) {
        super(clazz);
        this.owner = owner;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // Only a result of 1 is treated as success. The cast relies on the response class passed
        // to the constructor being IMGetUserInfoResponse.
        if(response.getResult()==1){
            IMGetUserInfoResponse userInfo = (IMGetUserInfoResponse)response;
            List<UserInfo> users = userInfo.getData().getUserInfo();
            // An empty or null list leaves the cache unchanged. Only index 0 is used, even when
            // more users come back.
            if(users!=null&&users.size()>0){
                UserInfo user = users.get(0);
                // Builds the Rong user from the uid, the nickname and the avatar url parsed as a
                // Uri.
                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(user.getUid(),user.getNickname(), Uri.parse(user.getAppface())));
            }
        }else{
            MiscUtils.showToast(RongContext.getInstance(),response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // Network failures do not touch the cache, so any cached entry stays as it was.
        MiscUtils.showToast(RongContext.getInstance(), RongContext.getInstance().getString(R.string.fail_to_net));
    }
}
