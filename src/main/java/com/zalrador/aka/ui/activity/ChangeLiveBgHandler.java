package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zalrador.aka.utils.StopWatch;

/**
 * Routes upload messages to ChangeLiveBgImg by what code.
 */
final class ChangeLiveBgHandler extends Handler
{
  final ChangeLiveBgImg changeLiveBgImg;

  ChangeLiveBgHandler(ChangeLiveBgImg paramChangeLiveBgImg)
  {
    changeLiveBgImg = paramChangeLiveBgImg;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what) {
    default:
      break;
    case 4:
      int i = paramMessage.arg1;
      byte[] bytes = changeLiveBgImg.imageBytes;
      break;
    case 1:
      // what 1 starts sending the pending background changes.
      changeLiveBgImg.uploadChanges();
      break;
    // what 2 carries the server reply in obj, which must be a String or the cast fails.
    case 2:
      String str = "响应码："+paramMessage.arg1+"\n" +
              "响应信息："+paramMessage.obj+"\n" +
              "耗时：" + StopWatch.getInstance().getElapsedMillis()+"毫秒";
      changeLiveBgImg.handleUploadResult((String)paramMessage.obj);
    }
    // Every message, handled or not, still reaches the base Handler.
    super.handleMessage(paramMessage);
  }
}
