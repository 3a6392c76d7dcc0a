/*
 * Mirrors notUserDynamicToggle into notUserDynamicItem, the push_unfollow_live preference and the
 * dynamic advanced state. It sends 0 when checked and 1 when not, the same inverted pairing the
 * other advanced-state listeners use.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

//消息提醒设置
final class PushUnfollowLiveClickListener implements View.OnClickListener {
    final UserCenterSeniorSettingActivity activity;
    PushUnfollowLiveClickListener(
            UserCenterSeniorSettingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        if (activity.notUserDynamicToggle.isChecked()) {
            activity.notUserDynamicItem.setContent(true, false);
            activity.prefs.put("push_unfollow_live", true);
            activity.setAdvancedState("dynamic", "0");
        } else {
            activity.notUserDynamicItem.setContent(false, false);
            activity.prefs.put("push_unfollow_live", false);
            activity.setAdvancedState("dynamic", "1");
        }
    }

}
