/*
 * Passes the user info from a player-info response to the Cocos GL thread, where PlayerInfoTask2
 * sends it to the native renderer. A response without user info is dropped.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.GetPlayerInfoByRoomIdResponse;

final class PlayerInfoObserver2 implements Observer
{
    final LiveActivity2 activity;
    
    PlayerInfoObserver2(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        if (o instanceof GetPlayerInfoByRoomIdResponse) {
            final RoomUserInfo user_info = ((GetPlayerInfoByRoomIdResponse)o).getUserInfo();
            if (user_info != null) {
                this.activity.cocosView.queueEvent(new PlayerInfoTask2(this, user_info));
            }
        }
    }
}
