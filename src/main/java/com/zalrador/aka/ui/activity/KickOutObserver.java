/*
 * Shows a kick-out notice when the server reports one with ret 0, choosing the form from the
 * message text. Text containing "<br>" or a comma is split into two parts for showKickNotice.
 * Plain text becomes a tip and also turns off TcpClient reconnection. Exceptions, including from a
 * null message, are logged.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.KickOutResponse;
import com.zalrador.aka.tcp.TcpClient;
import com.zalrador.aka.utils.AppLogger;

final class KickOutObserver implements Observer {
    final LiveActivity activity;

    KickOutObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object o) {
        try {
            if (o instanceof KickOutResponse) {
                KickOutResponse obj = (KickOutResponse) o;
                if (obj != null && obj.getRet() == 0) {
                    String msg = obj.getMsg();
                    // "<br>" is checked first, so "a<br>b,c" gives "a" and "b,c" with the flag
                    // true; a comma split, with the flag false, is tried only when no "<br>" is
                    // present.
                    if (msg.contains("<br>")) {
                        String[] params = msg.split("<br>");
                        LiveActivity.showKickNotice(activity, params[0], params[1], true);
                    } else if (msg.contains(",")) {
                        String[] params = msg.split(",");
                        LiveActivity.showKickNotice(activity, params[0], params[1], false);
                    } else {
                        activity.showTipsString(msg);
                        Log.e("sym", "setNeed_retry---false--msg:" + msg);
                        TcpClient.getInstance().setReconnect(false);

                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
