/*
 * Handles a tap on a room user row. It looks the user up in activity.roomUsers by position, asks
 * for that user's focus state and opens the tips dialog.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.ui.view.live.RoomUserAdapter;

final class AnchorRoomUserClickListener
  implements RoomUserAdapter.OnItemClickListener
{
  final WantToLiveActivity activity;

  AnchorRoomUserClickListener(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(int position)
  {
    RoomUserInfo user = this.activity.roomUsers.get(position);
    // uid and numid must parse as ints; a bad uid throws before the dialog opens.
    this.activity.getFocusState(Integer.parseInt(user.getUid()));
    this.activity.showUserTipsDialog(user.getUid(), user.getNickname(), (short) user.getSex(),
        user.getLevel(), Integer.valueOf(user.getNumid()), user.getIntro(), user.getAppface(),
        user.getVip_level(), user.getIs_admin());
  }
}
