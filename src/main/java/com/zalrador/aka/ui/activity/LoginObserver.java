/*
 * Handles the room login reply. On success, it stores the host as selectedUser, resets room
 * counters and gifts, and chooses live-off or offline handling from the host's state. It then
 * queues EnterRoomTask on the GL render thread and LoginUiTask on the UI thread. Both tasks read
 * selectedUser when they run rather than when they are queued. Any exception is logged through
 * AppLogger.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.receive.LoginReceiveResponse;
import com.zalrador.aka.utils.AppLogger;

final class LoginObserver implements Observer {
    final LiveActivity activity;

    LoginObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object o) {
        try {
            if (o instanceof LoginReceiveResponse) {
                LoginReceiveResponse obj = (LoginReceiveResponse) o;
                // selectedUser is replaced for every login reply whatever its ret, so it can
                // become null even when the reply is not a success.
                activity.selectedUser = obj.getMaster();

                if (obj.getRet() == 0) {
                    activity.selectedUser = obj.getMaster();
                    if (activity.selectedUser == null)
                        return;
                    // The online count and room state are reset before the gift list is rebuilt and
                    // before the queued tasks read master.
                    activity.onlineNum = 0;
                    LiveActivity.resetRoomState(activity);

                    LiveActivity.initGiftList(activity);
                    // is_online 0 ends the live view; online but absent plays offline (LoginUiTask
                    // shows the offline view on the UI thread).
                    if (activity.selectedUser.getIs_online() == 0) {
                        activity.onLiveOff();
                    } else if (activity.selectedUser.getMaster_in_room() == 0) {
                        activity.startOfflineService();
                    }

                    // The host record's barrage_free value is stored in UserLoginInfo before
                    // either task is queued.
                    UserLoginInfo.getInstance().setBarrage_free((activity.selectedUser.getBarrage_free()));
                    activity.glSurfaceView.queueEvent(new EnterRoomTask(LoginObserver.this));
                    activity.runOnUiThread(new LoginUiTask(LoginObserver.this));
                } else if (obj.getRet() == -1) {
                    int errorId = obj.getError_id();
                    if (errorId == SocketPackageCmd.ErrorId.ERROR_ID_SAME_IDX_LOGIN_ERROR.getValue()) {
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
