/*
 * Dispatches activity messages by what. Code 1 uploads the room background, code 2 passes the
 * String in msg.obj to handleChangeResult, and 4 or any other value does nothing.
 */
package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zalrador.aka.utils.StopWatch;

final class MainHandler extends Handler {
   final WantToLiveActivity activity;

   MainHandler(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch(msg.what) {
      case 1:
         this.activity.uploadRoomBackground();
         break;
      case 2:
         String result = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + StopWatch.getInstance().getElapsedMillis() + "毫秒";
         // Code 2 needs obj to be a String; any other type throws ClassCastException at this cast.
         String response = (String)msg.obj;
         this.activity.handleChangeResult(response);
         break;
      case 4:
         break;
      default:
         break;
      }

      super.handleMessage(msg);
   }
}
