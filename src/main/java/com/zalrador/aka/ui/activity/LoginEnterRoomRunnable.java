/*
 * Once the activity's currentUserInfo is loaded, reports a connection to the native engine and
 * then enters the room. It sends the logged-in uid, room id, face and nickname, plus the user's
 * profile and counters taken from currentUserInfo.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class LoginEnterRoomRunnable implements Runnable {
   final AnchorLoginObserver observer;

   LoginEnterRoomRunnable(AnchorLoginObserver observer) {
      this.observer = observer;
   }

   @Override
   public final void run() {
      // When currentUserInfo is null, neither the connect call nor the enter call is made, and the
      // run does nothing.
      if(this.observer.activity.currentUserInfo != null) {
         // nativeConnectOk is always called before nativeEnterRoom.
         Cocos2dxRenderer.nativeConnectOk();
         // The uid and numid strings go through Integer.valueOf, so a non-numeric value throws
         // NumberFormatException here.
         Cocos2dxRenderer.nativeEnterRoom(0, Integer.valueOf(UserLoginInfo.getInstance().getUid()), this.observer.activity.roomId, this.observer.activity.appFace, this.observer.activity.nickname, this.observer.activity.currentUserInfo.getGold(), this.observer.activity.currentUserInfo.getGift_num(), this.observer.activity.currentUserInfo.getThumbs_num(), this.observer.activity.currentUserInfo.getCharm_num(), this.observer.activity.currentUserInfo.getMoney(), this.observer.activity.currentUserInfo.getGift_list(), this.observer.activity.currentUserInfo.getLevel(), Integer.valueOf(this.observer.activity.currentUserInfo.getNumid()), this.observer.activity.currentUserInfo.getSex(), this.observer.activity.currentUserInfo.getIntro(), this.observer.activity.currentUserInfo.getIs_follow(), this.observer.activity.currentUserInfo.getIs_online(), this.observer.activity.currentUserInfo.getMaster_in_room(), this.observer.activity.currentUserInfo.getVip_level(), this.observer.activity.currentUserInfo.getBarrage_free(), this.observer.activity.currentUserInfo.getBan_second(), this.observer.activity.currentUserInfo.getIs_admin(), this.observer.activity.currentUserInfo.getRocket_seconds());
      }

   }
}
