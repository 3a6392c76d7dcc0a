/*
 * Observer that passes each RoomInfoResponse to a RoomInfoUpdateTask on cocosView's queue and
 * ignores every other notification. The task gets this observer as its owner so it can reach the
 * activity.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.RoomInfoResponse;

final class AnchorRoomInfoObserver implements Observer {

  final WantToLiveActivity activity;

  AnchorRoomInfoObserver(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void notifyChanged(Object data) {
    if (data instanceof RoomInfoResponse) {
      final RoomInfoResponse response = (RoomInfoResponse) data;
      // This check never fails, since instanceof has already ruled out null.
      if (response != null) {
        // Room info is applied on cocosView's queue. RoomInfoUpdateTask posts the list back to the
        // UI thread.
        activity.cocosView.queueEvent(new RoomInfoUpdateTask(this, response));
      }
    }
  }

}
