/*
 * Click handler that closes the dialog held in UserCenterGoldDetailActivity's dialog field,
 * whichever instance it holds at that moment.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class GoldDialogDismissListener implements View.OnClickListener {
    final UserCenterGoldDetailActivity outer;

    GoldDialogDismissListener(UserCenterGoldDetailActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dialog.dismiss();
    }
}
