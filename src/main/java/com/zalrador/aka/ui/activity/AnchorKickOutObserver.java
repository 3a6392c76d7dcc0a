/*
 * Handles the server's kick-out notice. A reply with ret 0 passes its message to the activity's
 * handleKickOut and then turns TCP reconnection off; any other ret is ignored.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.KickOutResponse;
import com.zalrador.aka.tcp.TcpClient;
import com.zalrador.aka.utils.AppLogger;

final class AnchorKickOutObserver
  implements Observer
{
  final WantToLiveActivity activity;

  AnchorKickOutObserver(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void notifyChanged(Object data)
  {
    try
    {
      if ((data instanceof KickOutResponse)) {
		KickOutResponse response = (KickOutResponse)data;
		// A nonzero ret, for example -1, leaves both the session and reconnection as they were.
		if ((response != null) && (response.getRet() == 0)) {
			String msg = response.getMsg();
			this.activity.handleKickOut(msg);
			Log.e("sym", "kickOutObserver-->msg:" + msg);
			// 被踢掉了，不再断线重连
			TcpClient.getInstance().setReconnect(false);
		}
	}
    }

    catch (Exception e)
    {
      // If handleKickOut throws, the exception is logged here and reconnection is never switched
      // off, since setReconnect comes after it.
      AppLogger.logException(e);
    }
  }
}
