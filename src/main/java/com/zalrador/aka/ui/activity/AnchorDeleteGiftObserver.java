/*
 * When the server reports gifts removed, this observer finds the room user by uid and sets that
 * user's overall gift total and each listed gift's total to 0. It then queues a
 * DeleteGiftEventRunnable with the reply for the Cocos scene.
 */
package com.zalrador.aka.ui.activity;


import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.DeleteGiftTotalNumResponse;

import java.util.List;

final class AnchorDeleteGiftObserver
  implements Observer
{
  final WantToLiveActivity activity;

  AnchorDeleteGiftObserver(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void notifyChanged(Object data)
  {
    if (!(data instanceof DeleteGiftTotalNumResponse))
      return;
    DeleteGiftTotalNumResponse response = (DeleteGiftTotalNumResponse)data;
    if (response == null)
      return;
    List<Integer> giftIds = response.getGift_id_list();
    // A missing or empty id list skips the reset, but the scene event below is still queued.
    if ((giftIds != null) && (giftIds.size() > 0))
    {
      // An unknown uid also skips the reset. Only the found user's own gift list is changed.
      RoomUserInfo user = this.activity.findRoomUser(response.getUid());
      if (user != null)
      {
        user.setGift_total_num(0);
        for (Integer giftId : giftIds)
        {
          int id = giftId.intValue();
          for (GiftInfo giftInfo : user.getGift_list())
          {
            if (giftInfo.getGift_id() == id)
            {
              giftInfo.setGift_total_num(0);
              // Stops at the first gift with that id. For example, ids [3, 7] reset the first
              // entry with id 3 and the first with id 7, and ids absent from the list change
              // nothing.
              break;
            }
          }
        }
      }
    }
    this.activity.cocosView.queueEvent(new DeleteGiftEventRunnable(this, response));
  }
}
