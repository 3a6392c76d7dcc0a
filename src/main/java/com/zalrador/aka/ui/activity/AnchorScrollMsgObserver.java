/*
 * Turns each ScrollMsgResponse from the socket into on-screen output. Messages sent under the room
 * id or the logged-in uid are dropped. For the others, the sender is looked up among the room
 * users to build a DanmuBean with nickname, message, avatar and vip level, and the response itself
 * is queued on cocosView as a ScrollMsgRunnable.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.DanmuBean;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.ScrollMsgResponse;
import com.zalrador.aka.utils.AppLogger;

/**
 * Forwards incoming scroll messages to the danmu overlay and the native scene. Messages whose uid
 * is the room id or the logged-in user's uid are skipped.
 */
final class AnchorScrollMsgObserver implements Observer {
   final WantToLiveActivity activity;

   AnchorScrollMsgObserver(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void notifyChanged(Object obj) {
      try {
         if(obj instanceof ScrollMsgResponse) {
            ScrollMsgResponse res = (ScrollMsgResponse)obj;
            // getUid must be non-null, or equals throws. Because the comparison uses
            // String.valueOf(roomId), a uid of "1001" with roomId 1001 is skipped.
            if(res != null && !res.getUid().equals(String.valueOf(this.activity.roomId)) && !res.getUid().equals(UserLoginInfo.getInstance().getUid())) {
               // A non-numeric uid makes parseInt throw; the catch below logs it and the message
               // is dropped.
               RoomUserInfo roomUserInfo = this.activity.findRoomUser(Integer.parseInt(res.getUid()));
               if(roomUserInfo != null) {
                  DanmuBean danmu = new DanmuBean();
                  danmu.setTitle(roomUserInfo.getNickname());
                  danmu.setMsg(res.getMsg());
                  danmu.setPhotoUrl(roomUserInfo.getAppface());
                  danmu.setVip(roomUserInfo.getVip_level());
                  this.activity.danmuView.addDanmu(danmu);
               }

               // Queued even when the sender is missing from the room user list; only the danmu
               // overlay needs that lookup.
               this.activity.cocosView.queueEvent(new ScrollMsgRunnable(this, res));
            }
         }
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }
}
