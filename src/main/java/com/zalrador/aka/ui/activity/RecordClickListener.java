/*
 * Click handler on the video screen that passes the screen's current room id to its showMessage
 * method.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class RecordClickListener implements View.OnClickListener {

    final RecordVideoActivity activity;

    RecordClickListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showMessage(this.activity.roomId);
    }
}
