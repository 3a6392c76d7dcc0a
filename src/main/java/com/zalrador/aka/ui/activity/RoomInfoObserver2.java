/*
 * Observer that picks room-info responses out of the notifications it receives and hands each one
 * to a RoomInfoTask on the Cocos view's event queue. Objects of any other type are ignored.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.RoomInfoResponse;

final class RoomInfoObserver2 implements Observer {
    final LiveActivity2 activity;

    RoomInfoObserver2(LiveActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyChanged(Object obj) {
        if (obj instanceof RoomInfoResponse) {
            RoomInfoResponse response = (RoomInfoResponse) obj;
            if (response != null) {
                activity.cocosView.queueEvent(new RoomInfoTask(this, response));
            }
        }
    }
}
