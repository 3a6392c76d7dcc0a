/*
 * Counterpart of PushAllClickListener. It stores push_all false, swaps the two option images so
 * that follow is selected, and passes chat=1 to setAdvancedState; 0 and 1 are the two chat values
 * these listeners send.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;

//设置接收关注人的私信
final class PushAllOffClickListener implements View.OnClickListener {
    final UserCenterSeniorSettingActivity activity;
    PushAllOffClickListener(
            UserCenterSeniorSettingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        activity.prefs.put("push_all", false);
        activity.pushFollowImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.point_sel));
        activity.pushAllImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.point_unsel));
        activity.setAdvancedState("chat", "1");
    }

}
