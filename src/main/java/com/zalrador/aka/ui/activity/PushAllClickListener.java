/*
 * Selects the receive-all-messages option. It stores push_all true, marks the all option as
 * selected and the follow option as unselected, and passes chat=0 to setAdvancedState.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;

//设置接收所有私信
final class PushAllClickListener implements View.OnClickListener {
    final UserCenterSeniorSettingActivity activity;
    PushAllClickListener(
            UserCenterSeniorSettingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        activity.prefs.put("push_all", true);
        activity.pushAllImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.point_sel));
        activity.pushFollowImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.point_unsel));
        activity.setAdvancedState("chat", "0");
    }

}
