/*
 * Runnable that resumes the native renderer through nativeResume; it carries no other state.
 */
package com.zalrador.aka.ui.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

  final class ResumeRenderRunnable implements Runnable {
      final LiveActivity activity;

      ResumeRenderRunnable(LiveActivity activity) {
          this.activity = activity;
      }

      @Override
      public final void run() {
          Cocos2dxRenderer.nativeResume();
      }
  }
