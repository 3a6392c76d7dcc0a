/*
 * Mirrors the state of userDynamicToggle into userDynamicItem, the push_follow_live preference and
 * the online advanced state. The pairing is inverted: checked stores true but sends 0, and
 * unchecked stores false but sends 1.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

//接收关注人开播提醒
final class PushFollowLiveClickListener implements View.OnClickListener {
    final UserCenterSeniorSettingActivity activity;
    PushFollowLiveClickListener(UserCenterSeniorSettingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        if (activity.userDynamicToggle.isChecked()) {
            activity.userDynamicItem.setContent(true, false);
            activity.prefs.put("push_follow_live", true);
            activity.setAdvancedState("online", "0");
        } else {
            activity.userDynamicItem.setContent(false, false);
            activity.prefs.put("push_follow_live", false);
            activity.setAdvancedState("online", "1");
        }
    }

}
