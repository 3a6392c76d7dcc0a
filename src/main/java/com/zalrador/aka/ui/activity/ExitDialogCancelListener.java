/*
 * Click listener for LiveActivity2. exitDialog must be set before the click, or dismiss throws
 * NullPointerException.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Closes only the exit dialog.
 */
final class ExitDialogCancelListener implements View.OnClickListener
{
    final LiveActivity2 activity;
    
    ExitDialogCancelListener(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        this.activity.exitDialog.dismiss();
    }
}
