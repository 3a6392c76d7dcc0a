package com.zalrador.aka.ui.activity;

import android.opengl.GLSurfaceView;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.DeleteGiftTotalNumResponse;

import java.util.List;

final class AnchorDeleteGiftObserver
  implements Observer
{
  final WantToLiveActivity activity;

  AnchorDeleteGiftObserver(WantToLiveActivity paramWantToLiveActivity)
  {
    this.activity = paramWantToLiveActivity;
  }

  @Override
  public final void notifyChanged(Object paramObject)
  {
    if (!(paramObject instanceof DeleteGiftTotalNumResponse))
      return;
    DeleteGiftTotalNumResponse localDeleteGiftTotalNumResponse = (DeleteGiftTotalNumResponse)paramObject;
    if (localDeleteGiftTotalNumResponse == null)
      return;
    List<Integer> localList = localDeleteGiftTotalNumResponse.getGift_id_list();
    if ((localList != null) && (localList.size() > 0))
    {
      RoomUserInfo localRoomUserInfo = this.activity.findRoomUser(localDeleteGiftTotalNumResponse.getUid());
      if (localRoomUserInfo != null)
      {
        localRoomUserInfo.setGift_total_num(0);
        for (Integer localInteger : localList)
        {
          int i = localInteger.intValue();
          for (GiftInfo localGiftInfo : localRoomUserInfo.getGift_list())
          {
            if (localGiftInfo.getGift_id() == i)
            {
              localGiftInfo.setGift_total_num(0);
              break;
            }
          }
        }
      }
    }
    GLSurfaceView localGLSurfaceView = this.activity.cocosView;
    DeleteGiftEventRunnable localDeleteGiftEventRunnable = new DeleteGiftEventRunnable(this, localDeleteGiftTotalNumResponse);
    localGLSurfaceView.queueEvent(localDeleteGiftEventRunnable);
  }
}
