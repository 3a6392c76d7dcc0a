/*
 * Runnable that moves layout setup onto the Cocos GL thread by queueing an InitLayoutRetryTask
 * there.
 */
package com.zalrador.aka.ui.activity;

final class InitLayoutTask implements Runnable
{
    final LiveActivity2 activity;
    
    InitLayoutTask(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.cocosView.queueEvent(new InitLayoutRetryTask(this));
    }
}
