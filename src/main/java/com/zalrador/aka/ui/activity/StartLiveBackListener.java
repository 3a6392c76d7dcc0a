/*
 * Click handler holding a WantToLiveActivity. finish() ends that activity, which returns the user
 * to the screen beneath it on the back stack.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Closes the live screen by finishing the activity; no other cleanup is done here.
 */
final class StartLiveBackListener implements View.OnClickListener {
   final WantToLiveActivity activity;

   StartLiveBackListener(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.finish();
   }
}
