package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Closes the live screen by finishing the activity; no other cleanup is done here.
 */
final class CloseClickListener2 implements View.OnClickListener {
   final WantToLiveActivity activity;

   CloseClickListener2(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.finish();
   }
}
