/*
 * Observer that accepts only GetPlayerInfoByRoomIdResponse notifications with a non-null user
 * info. It queues a PlayerInfoEventRunnable carrying that info on cocosView's event queue and
 * ignores anything else.
 */
package com.zalrador.aka.ui.activity;


import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.GetPlayerInfoByRoomIdResponse;

final class AnchorPlayerInfoObserver
  implements Observer
{
  final WantToLiveActivity activity;

  AnchorPlayerInfoObserver(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void notifyChanged(Object data)
  {
    if (!(data instanceof GetPlayerInfoByRoomIdResponse))
      return;
    RoomUserInfo userInfo = ((GetPlayerInfoByRoomIdResponse)data).getUserInfo();
    if (userInfo == null)
      return;
    this.activity.cocosView.queueEvent(new PlayerInfoEventRunnable(this, userInfo));
  }
}
