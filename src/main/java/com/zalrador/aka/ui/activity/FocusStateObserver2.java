/*
 * Updates the follow details shown in the user info dialog when a follow-state response arrives.
 * The response is applied only while that dialog exists and is showing; otherwise it is dropped.
 * Exceptions are logged and not rethrown.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.GetFocusStateResponse;
import com.zalrador.aka.ui.view.live.UserInfoDialog;
import com.zalrador.aka.utils.AppLogger;

final class FocusStateObserver2 implements Observer
{
    final LiveActivity2 activity;
    
    FocusStateObserver2(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        try {
            if (o instanceof GetFocusStateResponse) {
                final GetFocusStateResponse getFocusStateResponse = (GetFocusStateResponse)o;
                if (getFocusStateResponse != null && this.activity.userTipsDialog != null && this.activity.userTipsDialog.isShowing()) {
                    final UserInfoDialog userInfoDialog = this.activity.userTipsDialog;
                    // The position value is read and discarded; it does not select which dialog is
                    // updated.
                    getFocusStateResponse.getPos();
                    // The clicked uid is passed as text and the follow flag is narrowed to a
                    // short, as updateFollowState takes them.
                    userInfoDialog.updateFollowState(String.valueOf(getFocusStateResponse.getClick_uid()), (short)getFocusStateResponse.getIs_follow(), getFocusStateResponse.getFollow_num(), getFocusStateResponse.getFans_num(), getFocusStateResponse.getCharm_num());
                }
            }
        }
        catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }
}
