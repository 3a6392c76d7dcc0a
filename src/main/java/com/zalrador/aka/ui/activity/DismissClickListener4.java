package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Closes only the exit dialog.
 */
final class DismissClickListener4 implements View.OnClickListener
{
    final LiveActivity2 activity;
    
    DismissClickListener4(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        this.activity.exitDialog.dismiss();
    }
}
