/*
 * Runnable that, when run, passes the user id it was built with and a status of 1 to
 * Cocos2dxRenderer.nativeSetFocusStatusById; nothing else is touched.
 */
package com.zalrador.aka.ui.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class AnchorSetFocusStatusTask implements Runnable {

    private final int id;
    private final short status;

    final WantToLiveActivity activity;

    AnchorSetFocusStatusTask(WantToLiveActivity activity, int id) {
        this.activity = activity;
        this.id = id;
        // Status is always 1; only the id varies from task to task.
        status = 1;
    }

    @Override
    public void run() {
        Cocos2dxRenderer.nativeSetFocusStatusById(id, status);
    }
}
