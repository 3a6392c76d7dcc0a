/*
 * Mirrors the state of currentPositionToggle into currentPositionItem, the push_pos_share
 * preference and setShareState. Unlike the advanced-state listeners, checked sends 1 and unchecked
 * sends 0, so the stored flag and the sent value match.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

//位置分享
final class PushPosShareClickListener implements View.OnClickListener {
    final UserCenterSeniorSettingActivity activity;
    PushPosShareClickListener(
            UserCenterSeniorSettingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        if (activity.currentPositionToggle.isChecked()) {
            activity.currentPositionItem.setContent(true, false);
            activity.prefs.put("push_pos_share", true);
            activity.setShareState("1");
        } else {
            activity.currentPositionItem.setContent(false, false);
            activity.prefs.put("push_pos_share", false);
            activity.setShareState("0");
        }
    }

}
