/*
 * Refreshes the follow state in the user info dialog when the server reports it. If the dialog
 * exists and is showing, the clicked uid, follow flag and the follow, fan and charm counts go to
 * updateFollowState; otherwise the response is dropped. Nothing is queued for the native renderer.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.GetFocusStateResponse;
import com.zalrador.aka.utils.AppLogger;

final class FocusStateObserver implements Observer {
    final LiveActivity activity;

    FocusStateObserver(LiveActivity context) {
        activity = context;
    }
    @Override
    public final void notifyChanged(Object o) {
        try {
            if (o instanceof GetFocusStateResponse) {
                GetFocusStateResponse obj = (GetFocusStateResponse) o;
                if (obj != null) {
                    if (activity.userInfoDialog != null && activity.userInfoDialog.isShowing()) {
                        obj.getPos();
                        // The uid is turned into a String and the follow flag narrowed to short to
                        // fit updateFollowState's parameters.
                        activity.userInfoDialog.updateFollowState(obj.getClick_uid() + "", (short) obj.getIs_follow(), obj.getFollow_num(), obj.getFans_num(), obj.getCharm_num());
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
