/*
 * Dispatches messages for changing the live background image. Message 1 starts uploadChanges,
 * message 2 passes the response text in obj to handleUploadResult, and 4 or any other code does
 * nothing here.
 */
package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zalrador.aka.utils.StopWatch;

final class ChangeLiveBgHandler extends Handler
{
  final ChangeLiveBgImg changeLiveBgImg;

  ChangeLiveBgHandler(ChangeLiveBgImg changeLiveBgImg)
  {
    this.changeLiveBgImg = changeLiveBgImg;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what) {
    default:
      break;
    case 4:
      break;
    case 1:
      changeLiveBgImg.uploadChanges();
      break;
    case 2:
      String str = "响应码："+msg.arg1+"\n" +
              "响应信息："+msg.obj+"\n" +
              "耗时：" + StopWatch.getInstance().getElapsedMillis()+"毫秒";
      // msg.obj must be a String here, or the cast throws ClassCastException.
      changeLiveBgImg.handleUploadResult((String)msg.obj);
    }
    // Every message, handled or not, still reaches the base Handler.
    super.handleMessage(msg);
  }
}
