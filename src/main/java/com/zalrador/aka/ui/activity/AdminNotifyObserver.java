/*
 * Updates a room user's admin status when the server reports a change. The matching room user's
 * is_admin field is updated on the notifying thread. An AdminNotifyTask is then queued on the GL
 * render thread, carrying the response and a '1'/'0' flag for the native renderer. Any exception,
 * such as from a non-numeric uid, is caught and logged through AppLogger.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SetAdminNotifyResponse;
import com.zalrador.aka.utils.AppLogger;

final class AdminNotifyObserver implements Observer {
    final LiveActivity activity;

    AdminNotifyObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object o) {
        try {
            if (o instanceof SetAdminNotifyResponse) {
                SetAdminNotifyResponse obj = (SetAdminNotifyResponse) o;
                if (obj != null) {
                    Log.e("sym", "obj.getC_is_admin()--" + obj.getC_is_admin() + ",obj.getuid()--" + obj.getUid());
                    RoomUserInfo user_info = activity.findRoomUser(Integer.valueOf(obj.getUid()));
                    if (user_info != null) {
                        user_info.setIs_admin(Integer.valueOf(obj.getC_is_admin()));
                    }
                    // Only the exact string "1" maps to '1'; any other value, such as "2" or "0",
                    // maps to '0'.
                    char admin_sign = (obj.getC_is_admin().equals("1") ? '1' : '0');
                    activity.glSurfaceView.queueEvent(new AdminNotifyTask(AdminNotifyObserver.this, obj, admin_sign));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
