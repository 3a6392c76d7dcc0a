package com.zalrador.aka.ui.activity;

import android.opengl.GLSurfaceView;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.GetPlayerInfoByRoomIdResponse;

final class AnchorPlayerInfoObserver
  implements Observer
{
  final WantToLiveActivity activity;

  AnchorPlayerInfoObserver(WantToLiveActivity paramWantToLiveActivity)
  {
    this.activity = paramWantToLiveActivity;
  }

  @Override
  public final void notifyChanged(Object paramObject)
  {
    if (!(paramObject instanceof GetPlayerInfoByRoomIdResponse))
      return;
    RoomUserInfo localRoomUserInfo = ((GetPlayerInfoByRoomIdResponse)paramObject).getUserInfo();
    if (localRoomUserInfo == null)
      return;
    GLSurfaceView localGLSurfaceView = this.activity.cocosView;
    PlayerInfoEventRunnable localPlayerInfoEventRunnable = new PlayerInfoEventRunnable(this, localRoomUserInfo);
    localGLSurfaceView.queueEvent(localPlayerInfoEventRunnable);
  }
}
