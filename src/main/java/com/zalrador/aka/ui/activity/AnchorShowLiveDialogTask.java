/*
 * Runnable that opens the activity's shared UserInfoDialog for one user, using values captured at
 * construction. An empty nickname is first resolved through findRoomUser. An empty appface hands
 * the uid to loadUserTips instead. Otherwise the dialog is created on first use, given the
 * activity as its action listener, and filled in only if it is not already visible.
 */
package com.zalrador.aka.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.ui.view.live.UserInfoDialog;

/**
 * Shows the user info dialog for a user, or falls back to loadUserTips when no appface is known.
 */
final class AnchorShowLiveDialogTask implements Runnable {

  private final String nickname;
  private final String uid;
  private final String appface;
  private final int type;
  private final short sex;
  private final int level;
  private final int numId;
  private final String intro;

  final WantToLiveActivity activity;

  AnchorShowLiveDialogTask(WantToLiveActivity activity, String nick, String id, String face, int uType,
                      short sex, int lvl, int nId, String desc) {
    this.activity = activity;
    nickname = nick;
    uid = id;
    appface = face;
    type = uType;
    this.sex = sex;
    level = lvl;
    numId = nId;
    intro = desc;
  }

  @Override
  public void run() {
    String current_nickname = nickname;

    // An empty nickname is looked up in the room list, so uid must then parse as an int. A user
    // not found there gets an empty name.
    if (TextUtils.isEmpty(current_nickname)) {

      RoomUserInfo user = activity.findRoomUser(Integer.parseInt(uid));
      if (user != null) {
        current_nickname = user.getNickname();
      } else {
        current_nickname = "";
      }
    }

    // Without an appface no dialog is shown here; loadUserTips takes over.
    if (TextUtils.isEmpty(appface)) {
      // String concatenation prints "null" here when appface is null.
      Log.d("tags", "---appface-----" + (appface));
      activity.loadUserTips(uid);
    } else {
      // The dialog is built once and then reused.
      if (activity.userTipsDialog == null) {
        activity.userTipsDialog = new UserInfoDialog(activity);
        activity.userTipsDialog.setCancelable(true);
        activity.userTipsDialog.setCanceledOnTouchOutside(true);
        // The activity itself is passed as the listener, so it must implement the dialog's action
        // listener type.
        activity.userTipsDialog.setActionListener(activity);
      }
      // While the dialog is already showing, the new user's info is dropped rather than replacing
      // what is shown.
      if (!activity.userTipsDialog.isShowing()) {
        // The first argument is fixed at 1, and numId is passed as text, so 42 becomes "42".
        activity.userTipsDialog.setUserInfo(1, type, uid, current_nickname,
                sex, level, String.valueOf(numId), intro, appface);
        activity.userTipsDialog.show();
      }
    }
  }
}
