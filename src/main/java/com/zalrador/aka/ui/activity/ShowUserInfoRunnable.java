/*
 * Opens the user-info dialog for a user. It fills a missing nickname from the room list and asks
 * the activity for master tips when the uid equals the room id and content is empty. It creates
 * the dialog once and reuses it, passing selectedUser's admin flag, masterLevel and the given
 * fields to setUserInfo.
 */
package com.zalrador.aka.ui.activity;

import android.text.TextUtils;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.ui.view.live.UserInfoDialog;

  final class ShowUserInfoRunnable implements Runnable {
      final LiveActivity activity;
      private final String nickname;
      private final String uidText;
      private final String content;
      private final int typeCode;
      private final short statusCode;
      private final int extraValue;
      private final String extraInfo;

      ShowUserInfoRunnable(LiveActivity activity, String nickname, String uidText, String content, int typeCode, short statusCode, int extraValue, String extraInfo) {
          this.activity = activity;
          this.nickname = nickname;
          this.uidText = uidText;
          this.content = content;
          this.typeCode = typeCode;
          this.statusCode = statusCode;
          this.extraValue = extraValue;
          this.extraInfo = extraInfo;
      }


      @Override
      public final void run() {
          String name = nickname;

          // An empty or null nickname falls back to the room entry's name, or to "" when the uid
          // is not in the room. uidText must then be numeric, or parseInt throws.
          if (TextUtils.isEmpty(name)) {
              RoomUserInfo user = activity.findRoomUser(Integer.parseInt(uidText));
              if (user != null)
                  name = user.getNickname();
              else
                  name = "";
          }
          // The uid is compared as text, so "0042" would not match room id 42.
          if ((uidText.equals(String.valueOf(activity.roomId))) && (TextUtils.isEmpty(content)))
              activity.requestMasterTips();
          if (activity.userInfoDialog == null) {
              // The dialog is created lazily and kept on the activity, so later calls reuse it
              // along with its listener and cancel settings.
              activity.userInfoDialog = new UserInfoDialog(activity);
              activity.userInfoDialog.setCancelable(true);
              activity.userInfoDialog.setCanceledOnTouchOutside(true);
              activity.userInfoDialog.setActionListener(activity);
          }
          // A dialog already showing is left as it is. Nothing opens before the chat login sets selectedUser.
          if ((!activity.userInfoDialog.isShowing()) && (activity.selectedUser != null)) {
              // extraValue is passed as its decimal string; for example, 7 becomes "7".
              activity.userInfoDialog.setUserInfo(activity.selectedUser.getIs_admin(), typeCode, uidText, name, statusCode, activity.masterLevel, String.valueOf(extraValue), extraInfo, content);

              activity.userInfoDialog.show();
          }
      }
  }
