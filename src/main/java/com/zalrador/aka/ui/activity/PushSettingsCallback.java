/*
 * Copies the server's push preferences into activity.settings as six Boolean entries when the
 * reply succeeds and carries data. All six keys are written on every such reply. A failed reply or
 * null data writes nothing, so the earlier values of those keys stay in place.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.AdvancedBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

/**
 * 同步推送设置
 */
final class PushSettingsCallback extends JsonResponseHandler {
    final HomeActivity activity;

    PushSettingsCallback(HomeActivity homeActivity, Class cls) {
        super(cls);
        activity = homeActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            // The cast assumes the handler was created with a class that yields AdvancedBean.
            AdvancedBean advancedBean = (AdvancedBean) httpBaseResponse;
            if (advancedBean.getData() != null) {
                // Each value is stored as a Boolean object, so code reading these keys back from
                // settings must treat them as Boolean.
                AdvancedBean.Advanced data = advancedBean.getData();
                // A push flag of 0 stores true and any other value stores false. Mapping: chat
                // to push_all, con to push_unfollow, message to push_tips, dynamic to
                // push_unfollow_live, online to push_follow_live. share_position is 1 when shared
                // (as set_share's share_state) and goes to push_pos_share.
                if (data.getChat() == 0) {
                    // Only exactly 0 turns a setting on: a chat value of 1, or of 2, both store
                    // false for push_all.
                    activity.settings.put("push_all", Boolean.valueOf(true));
                } else {
                    activity.settings.put("push_all", Boolean.valueOf(false));
                }
                if (data.getCon() == 0) {
                    activity.settings.put("push_unfollow", Boolean.valueOf(true));
                } else {
                    activity.settings.put("push_unfollow", Boolean.valueOf(false));
                }
                if (data.getMessage() == 0) {
                    activity.settings.put("push_tips", Boolean.valueOf(true));
                } else {
                    activity.settings.put("push_tips", Boolean.valueOf(false));
                }
                if (data.getDynamic() == 0) {
                    activity.settings.put("push_unfollow_live", Boolean.valueOf(true));
                } else {
                    activity.settings.put("push_unfollow_live", Boolean.valueOf(false));
                }
                if (data.getOnline() == 0) {
                    activity.settings.put("push_follow_live", Boolean.valueOf(true));
                } else {
                    activity.settings.put("push_follow_live", Boolean.valueOf(false));
                }
                // This test has the opposite sense to the five above: 1 gives true, while 0 or any
                // other value gives false for push_pos_share.
                if (data.getShare_position() == 1) {
                    activity.settings.put("push_pos_share", Boolean.valueOf(true));
                } else {
                    activity.settings.put("push_pos_share", Boolean.valueOf(false));
                }
            }
        }
    }
}
