/*
 * A follow-state reply goes to two places. It is always queued to the Cocos scene as a
 * FocusStateEventRunnable, and when the user info dialog is showing, that dialog also gets the
 * follow flag and the follow, fan and charm counts.
 */
package com.zalrador.aka.ui.activity;


import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.GetFocusStateResponse;
import com.zalrador.aka.ui.view.live.UserInfoDialog;
import com.zalrador.aka.utils.AppLogger;

final class AnchorFocusStateObserver
  implements Observer
{
  final WantToLiveActivity activity;

  AnchorFocusStateObserver(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void notifyChanged(Object data)
  {
    try
    {
      if ((data instanceof GetFocusStateResponse))
      {
        GetFocusStateResponse response = (GetFocusStateResponse)data;
        if (response != null)
        {
          this.activity.cocosView.queueEvent(new FocusStateEventRunnable(this, response));
          // A null or hidden dialog is skipped, and then only the scene gets the reply.
          if ((this.activity.userTipsDialog != null) && (this.activity.userTipsDialog.isShowing()))
          {
            UserInfoDialog dialog = this.activity.userTipsDialog;
            // The clicked uid is passed as a string, and is_follow is narrowed to short, so only
            // its low 16 bits reach the dialog; a value of 1 stays 1.
            String clickUid = String.valueOf(response.getClick_uid());
            short isFollow = (short)response.getIs_follow();
            int followNum = response.getFollow_num();
            int fansNum = response.getFans_num();
            int charmNum = response.getCharm_num();
            response.getPos();
            dialog.updateFollowState(clickUid, isFollow, followNum, fansNum, charmNum);
          }
        }
      }
    }
    catch (Exception e)
    {
      AppLogger.logException(e);
    }
  }
}
