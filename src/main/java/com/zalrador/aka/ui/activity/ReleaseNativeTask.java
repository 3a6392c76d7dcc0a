package com.zalrador.aka.ui.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ReleaseNativeTask implements Runnable {
  final WantToLiveActivity activity;

  ReleaseNativeTask(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Releases everything on the native side. No activity field is read.
    Cocos2dxRenderer.nativeReleaseAll();
  }
}
