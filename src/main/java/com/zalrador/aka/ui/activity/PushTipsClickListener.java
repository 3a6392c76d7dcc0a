/*
 * Turns message notifications on or off. Checked stores push_tips true, sends message=0 and
 * removes the RongIM quiet hours. Unchecked stores false, sends message=1 and sets quiet hours
 * from the current time until midnight.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;

//接收消息通知
final class PushTipsClickListener implements View.OnClickListener {
    final UserCenterSeniorSettingActivity activity;
    PushTipsClickListener(UserCenterSeniorSettingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        if (activity.messageToggle.isChecked()) {
            activity.prefs.put("push_tips", true);
            activity.messageItem.setContent(true, true);
            activity.setAdvancedState("message", "0");
            RongIM.getInstance().getRongIMClient().removeNotificationQuietHours(new RemoveQuietHoursCallback(this));
        } else {
            activity.prefs.put("push_tips", false);
            activity.messageItem.setContent(false, true);
            activity.setAdvancedState("message", "1");
            // The HH:mm:ss pattern gives two-digit fields, which are then split on the two colons
            // into hour, minutes and seconds.
            SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            int index1 = str.indexOf(":");
            int index2 = str.indexOf(":", index1 + 1);
            // Example: at 14:30:15, hour 14 and minutes 30 give a quiet span of 1440 - (14 * 60 +
            // 30) = 570 minutes, starting from the time string "14:30:15".
            int hour = Integer.parseInt(str.substring(0, index1));
            int minutes = Integer.parseInt(str.substring(index1 + 1, index2));
            int seconds = Integer.parseInt(str.substring(index2 + 1));
            // 免打扰从现在持续到当天结束
            RongIM.getInstance().getRongIMClient().setNotificationQuietHours(str,
                    24 * 60 - (hour * 60 + minutes), new SetQuietHoursCallback(this));
        }
    }

}
