/*
 * Runnable that calls the activity's collapseFollowButton when it runs; it does no other work.
 */
package com.zalrador.aka.ui.activity;

import android.annotation.SuppressLint;

final class DelayedInitTask implements Runnable
{
    final LiveActivity2 activity;
    
    DelayedInitTask(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @SuppressLint({ "NewApi" })
    @Override
    public final void run() {
        this.activity.collapseFollowButton();
    }
}
