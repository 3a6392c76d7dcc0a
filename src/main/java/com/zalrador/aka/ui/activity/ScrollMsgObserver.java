/*
 * Shows scrolling chat messages in the danmu overlay and forwards them to the native renderer. A
 * message from the host is titled from masterUser and queued as a ScrollMsgSelfTask. A message
 * from another room user is titled from that user and queued as a ScrollMsgTask. A message
 * carrying the logged-in user's uid is dropped, with no overlay entry and no native call. The
 * overlay is updated on the notifying thread before the GL task is queued.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.DanmuBean;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.ScrollMsgResponse;
import com.zalrador.aka.utils.AppLogger;

final class ScrollMsgObserver implements Observer {
    final LiveActivity activity;

    ScrollMsgObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object o) {
        try {
            if (o instanceof ScrollMsgResponse) {
                final ScrollMsgResponse obj = (ScrollMsgResponse) o;
                if (obj == null) {
                    return;
                }
                // A uid equal to roomId marks the host's own message; it is titled from
                // masterUser and uses the activity's masterAppface.
                if (obj.getUid().equals(activity.roomId + "")) {
                    if (activity.masterUser != null) {
                        DanmuBean bean = new DanmuBean();
                        bean.setTitle(activity.masterUser.getNickname());
                        bean.setMsg(obj.getMsg());
                        bean.setPhotoUrl(activity.masterAppface);
                        bean.setVip(activity.masterUser.getVip_level());
                        activity.danmuView.addDanmu(bean);
                    }

                    // Native is still notified when masterUser is null; only the danmu overlay
                    // is skipped.
                    activity.glSurfaceView.queueEvent(new ScrollMsgSelfTask(ScrollMsgObserver.this, obj));
                } else {
                    if (obj.getUid().equals(UserLoginInfo.getInstance().getUid())) {
                        return;
                    }
                    // A uid not found among room users still reaches the native renderer below;
                    // only the overlay entry is skipped. A non-numeric uid throws here and is
                    // logged, so no task is queued.
                    RoomUserInfo userInfo = activity.findRoomUser(Integer.parseInt(obj.getUid()));
                    if (userInfo != null) {
                        DanmuBean bean = new DanmuBean();
                        bean.setTitle(userInfo.getNickname());
                        bean.setMsg(obj.getMsg());
                        bean.setPhotoUrl(userInfo.getAppface());
                        bean.setVip(userInfo.getVip_level());
                        activity.danmuView.addDanmu(bean);
                    }
                    activity.glSurfaceView.queueEvent(new ScrollMsgTask(ScrollMsgObserver.this, obj));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
