/*
 * Tells the native renderer that a user's focus status is 1. The status is fixed in the
 * constructor, so this runnable can only set that value and never clear it.
 */
package com.zalrador.aka.ui.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class SetFocusStatusRunnable implements Runnable {
    final LiveActivity activity;
    private final short focusStatus;
    private final int userId;

    SetFocusStatusRunnable(LiveActivity activity,int userId) {
        this.activity = activity;
        this.userId = userId;
        this.focusStatus = (short) 1;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSetFocusStatusById(this.userId, this.focusStatus);
    }
}
