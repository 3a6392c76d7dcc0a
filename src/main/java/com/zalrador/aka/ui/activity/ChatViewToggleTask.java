/*
 * Runnable that shows or hides the native chat view through Cocos2dxRenderer, using the flag fixed
 * at construction.
 */
package com.zalrador.aka.ui.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ChatViewToggleTask implements Runnable {

  private final boolean visible;

  final WantToLiveActivity activity;

  ChatViewToggleTask(WantToLiveActivity activity, boolean show) {
    this.activity = activity;
    visible = show;
  }

  @Override
  public void run() {
    if (visible) {
      Cocos2dxRenderer.nativeShowChatView();
    } else {
      Cocos2dxRenderer.nativeHideChatView();
    }
  }

}
