/*
 * Sends one room user's profile to the native Cocos renderer: the room id from the parent
 * observer's activity plus the user's uid, gold, money, thumbs, charm, gift list and level, in the
 * order the native call expects.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class PlayerInfoEventRunnable
  implements Runnable
{
  final AnchorPlayerInfoObserver parent;
  private final RoomUserInfo userInfo;

  PlayerInfoEventRunnable(AnchorPlayerInfoObserver parent, RoomUserInfo userInfo)
  {
    this.parent = parent;
    this.userInfo = userInfo;
  }

  @Override
  public final void run()
  {
    // The uid goes through Integer.valueOf before being passed on.
    Cocos2dxRenderer.nativeGetPlayerInfoByroomId(0, this.parent.activity.roomId, Integer.valueOf(this.userInfo.getUid()), this.userInfo.getGold(), this.userInfo.getMoney(), this.userInfo.getThumbs_num(), this.userInfo.getCharm_num(), this.userInfo.getGift_list(), this.userInfo.getLevel());
  }
}
