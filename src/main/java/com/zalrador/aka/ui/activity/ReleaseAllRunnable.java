/*
 * Runnable that tells the native renderer to release everything it holds, through
 * nativeReleaseAll.
 */
package com.zalrador.aka.ui.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

  final class ReleaseAllRunnable implements Runnable {
      final LiveActivity activity;

      ReleaseAllRunnable(LiveActivity activity) {
          this.activity = activity;
      }

      @Override
      public final void run() {
          Cocos2dxRenderer.nativeReleaseAll();
      }
  }
