/*
 * Click handler for the exit confirmation: it runs the activity's own dismissDialog step first,
 * then closes the activity's exitDialog directly.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ConfirmDismissClickListener implements View.OnClickListener
{
    final LiveActivity2 activity;
    
    ConfirmDismissClickListener(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        this.activity.dismissDialog();
        this.activity.exitDialog.dismiss();
    }
}
