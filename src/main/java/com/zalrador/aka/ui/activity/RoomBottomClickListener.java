/*
 * Switches between cameras and then refreshes the renderer's texture buffer. Clicks are ignored
 * until the activity has a camera controller.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class RoomBottomClickListener implements View.OnClickListener {
   final WantToLiveActivity activity;

   RoomBottomClickListener(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      if(this.activity.cameraController != null) {
         this.activity.cameraController.switchCamera();
         this.activity.cameraRenderer.updateTextureBuffer();
      }

   }
}
