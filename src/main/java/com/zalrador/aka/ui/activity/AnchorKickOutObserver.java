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

  AnchorKickOutObserver(WantToLiveActivity paramWantToLiveActivity)
  {
    this.activity = paramWantToLiveActivity;
  }

  @Override
  public final void notifyChanged(Object paramObject)
  {
    try
    {
      if ((paramObject instanceof KickOutResponse)) {
		KickOutResponse localKickOutResponse = (KickOutResponse)paramObject;
		if ((localKickOutResponse != null) && (localKickOutResponse.getRet() == 0)) {
			String str = localKickOutResponse.getMsg();
			this.activity.handleKickOut(str);
			Log.e("sym", "kickOutObserver-->msg:" + str);
			// 被踢掉了，不再断线重连
			TcpClient.getInstance().setReconnect(false);
		}
	}
    }

    catch (Exception localException)
    {
      AppLogger.getInstance();
      AppLogger.logException(localException);
    }
  }
}
