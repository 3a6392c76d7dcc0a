package com.zalrador.aka.ui.activity;

import android.text.TextUtils;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.ui.view.live.UserInfoDialog;

  /**
   * Opens the user-info dialog for a tapped user, filling in the nickname when it is missing.
   */
  final class ShowUserInfoRunnable implements Runnable {
      final LiveActivity activity;
      private final String nickname;
      private final String uidText;
      private final String content;
      private final int typeCode;
      private final short statusCode;
      private final int extraValue;
      private final String extraInfo;

      ShowUserInfoRunnable(LiveActivity paramLiveActivity, String paramString1, String paramString2, String paramString3, int paramInt1, short paramShort, int paramInt2, String paramString4) {
          this.activity = paramLiveActivity;
          this.nickname = paramString1;
          this.uidText = paramString2;
          this.content = paramString3;
          this.typeCode = paramInt1;
          this.statusCode = paramShort;
          this.extraValue = paramInt2;
          this.extraInfo = paramString4;
      }


      @Override
      public final void run() {
          String str = nickname;

          // An empty nickname is looked up in the room list. The uid must be numeric, and an
          // unknown user shows an empty name.
          if (TextUtils.isEmpty(str)) {
              RoomUserInfo localRoomUserInfo = activity.findRoomUser(Integer.parseInt(uidText));
              if (localRoomUserInfo != null)
                  str = localRoomUserInfo.getNickname();
              else
                  str = "";
          }
          // A tap on the user whose uid equals the room id, with no content, also counts as an
          // anchor click.
          if ((uidText.equals(String.valueOf(activity.roomId))) && (TextUtils.isEmpty(content)))
              activity.requestMasterTips();
          // The dialog is created once and reused, with the activity as its listener.
          if (activity.userInfoDialog == null) {
              activity.userInfoDialog = new UserInfoDialog(activity);
              activity.userInfoDialog.setCancelable(true);
              activity.userInfoDialog.setCanceledOnTouchOutside(true);
              activity.userInfoDialog.setActionListener(activity);
          }
          // A dialog already showing is left as it is. Nothing opens before the chat login sets selectedUser.
          if ((!activity.userInfoDialog.isShowing()) && (activity.selectedUser != null)) {
              activity.userInfoDialog.setUserInfo(activity.selectedUser.getIs_admin(), typeCode, uidText, str, statusCode, activity.masterLevel, String.valueOf(extraValue), extraInfo, content);

              activity.userInfoDialog.show();
          }
      }
  }
