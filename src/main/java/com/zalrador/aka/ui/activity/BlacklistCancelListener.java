/*
 * Cancel button of the blacklist removal dialog; it dismisses whichever dialog is currently stored
 * in the activity's confirmDialog, reaching it through the long-click listener.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class BlacklistCancelListener implements View.OnClickListener {
    final BlacklistItemLongClickListener outer;

    BlacklistCancelListener(BlacklistItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.outer.confirmDialog.dismiss();
    }
}
