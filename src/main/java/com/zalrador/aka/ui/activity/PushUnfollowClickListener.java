/*
 * Mirrors notConcernedToggle into notConcernedItem, the push_unfollow preference and the con
 * advanced state, with checked sending 0 and unchecked sending 1. The second setContent argument
 * is true, as for the message item in PushTipsClickListener.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

//设置接收未关注人消息
final class PushUnfollowClickListener implements View.OnClickListener {
    final UserCenterSeniorSettingActivity activity;
    PushUnfollowClickListener(UserCenterSeniorSettingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        if (activity.notConcernedToggle.isChecked()) {
            activity.notConcernedItem.setContent(true, true);
            activity.prefs.put("push_unfollow", true);
            activity.setAdvancedState("con", "0");
        } else {
            activity.notConcernedItem.setContent(false, true);
            activity.prefs.put("push_unfollow", false);
            activity.setAdvancedState("con", "1");
        }
    }

}
