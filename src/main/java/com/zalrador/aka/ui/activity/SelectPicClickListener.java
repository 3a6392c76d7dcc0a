/*
 * Opens SelectPicActivity to pick a picture.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.view.View;

final class SelectPicClickListener implements View.OnClickListener {
   final WantToLiveActivity activity;

   SelectPicClickListener(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.activity, SelectPicActivity.class);
      // The result comes back to the activity with request code 10, which tells this pick apart
      // from other requests.
      this.activity.startActivityForResult(intent, 10);
   }
}
