/*
 * Runs native layout setup on the Cocos GL thread with the room id, face image and the logged-in
 * user's uid. When setup reports failure, it posts the activity's startupTask again after 5 ms.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class InitLayoutRetryTask implements Runnable
{
    final InitLayoutTask owner;
    
    InitLayoutRetryTask(final InitLayoutTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // Retry shortly if the native layout is not ready yet
        if (!Cocos2dxRenderer.nativeInitLayout(this.owner.activity.roomId, this.owner.activity.appFace, 1, 0, Integer.parseInt(UserLoginInfo.getInstance().getUid()))) {
            this.owner.activity.postHandler.postDelayed(this.owner.activity.startupTask, 5L);
        }
    }
}
