/*
 * Turns scrolling chat messages into danmu (bullet comment) entries on the activity's danmuView. A
 * message whose uid equals the room id is the host's and is shown with the activity's nickname and
 * face. Other messages are shown with the sender's nickname and face from the room user list.
 * Messages from the logged-in user are skipped. Parse or lookup exceptions are logged and not
 * rethrown.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.DanmuBean;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.ScrollMsgResponse;
import com.zalrador.aka.utils.AppLogger;

final class ScrollMsgObserver2 implements Observer
{
    final LiveActivity2 activity;
    
    ScrollMsgObserver2(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        try {
            if (o instanceof ScrollMsgResponse) {
                final ScrollMsgResponse scrollMsgResponse = (ScrollMsgResponse)o;
                if (scrollMsgResponse != null) {
                    // The room id is compared as a string, because the response carries the uid as
                    // text.
                    if (scrollMsgResponse.getUid().equals(String.valueOf(this.activity.roomId))) {
                        // The host's message is shown only if the host is also present in the room
                        // user list.
                        if (this.activity.findUserById(Integer.parseInt(scrollMsgResponse.getUid())) != null) {
                            final DanmuBean danmuBean = new DanmuBean();
                            danmuBean.setTitle(this.activity.nickname);
                            danmuBean.setMsg(scrollMsgResponse.getMsg());
                            danmuBean.setPhotoUrl(this.activity.appFace);
                            this.activity.danmuView.addDanmu(danmuBean);
                        }
                    }
                    else if (!scrollMsgResponse.getUid().equals(UserLoginInfo.getInstance().getUid())) {
                        final RoomUserInfo userById = this.activity.findUserById(Integer.parseInt(scrollMsgResponse.getUid()));
                        // Senders missing from the user list are dropped and no entry is shown.
                        if (userById != null) {
                            final DanmuBean danmuBean2 = new DanmuBean();
                            danmuBean2.setTitle(userById.getNickname());
                            danmuBean2.setMsg(scrollMsgResponse.getMsg());
                            danmuBean2.setPhotoUrl(userById.getAppface());
                            this.activity.danmuView.addDanmu(danmuBean2);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }
}
