package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.ui.view.live.RoomUserAdapter;

final class AnchorRoomUserClickListener
  implements RoomUserAdapter.OnItemClickListener
{
  final WantToLiveActivity activity;

  AnchorRoomUserClickListener(WantToLiveActivity paramWantToLiveActivity)
  {
    this.activity = paramWantToLiveActivity;
  }

  @Override
  public final void onItemClick(int paramInt)
  {
    RoomUserInfo localRoomUserInfo = (RoomUserInfo)this.activity.roomUsers.get(paramInt);
    int i = Integer.parseInt(localRoomUserInfo.getUid());
    this.activity.getFocusState(i);
    WantToLiveActivity localWantToLiveActivity = this.activity;
    String str1 = localRoomUserInfo.getUid();
    String str2 = localRoomUserInfo.getNickname();
    int j = localRoomUserInfo.getSex();
    short s = (short)j;
    int str3 = localRoomUserInfo.getLevel();
    Integer localInteger = Integer.valueOf(localRoomUserInfo.getNumid());
    String str4 = localRoomUserInfo.getIntro();
    String str5 = localRoomUserInfo.getAppface();
    int str6 = localRoomUserInfo.getVip_level();
    int str7 = localRoomUserInfo.getIs_admin();
    localWantToLiveActivity.showUserTipsDialog(str1, str2, s, str3, localInteger, str4, str5, str6, str7);
  }
}
