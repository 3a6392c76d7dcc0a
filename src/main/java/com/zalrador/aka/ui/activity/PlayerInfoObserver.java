/*
 * Passes player info fetched by room id to the native renderer. The RoomUserInfo inside the
 * response goes to a PlayerInfoTask queued on the GL render thread, and a response without user
 * info is dropped. No try/catch surrounds this, so exceptions reach the caller of notifyChanged.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.GetPlayerInfoByRoomIdResponse;

final class PlayerInfoObserver implements Observer {
    final LiveActivity activity;

    PlayerInfoObserver(LiveActivity context) {
        activity = context;
    }
    @Override
    public final void notifyChanged(Object o) {
        if (o instanceof GetPlayerInfoByRoomIdResponse) {
            GetPlayerInfoByRoomIdResponse r = (GetPlayerInfoByRoomIdResponse) o;
            RoomUserInfo obj = r.getUserInfo();
            if (obj != null) {
                activity.glSurfaceView.queueEvent(new PlayerInfoTask(PlayerInfoObserver.this, obj));
            }
        }
    }
}
