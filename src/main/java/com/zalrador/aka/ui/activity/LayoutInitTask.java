/*
 * Asks the native renderer to build the room layout with the room id, host face and logged-in uid.
 * While nativeInitLayout returns false, the activity's layoutRunner is posted again on uiHandler
 * after 5 ms, so setup keeps retrying.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class LayoutInitTask implements Runnable {
    final LayoutInitRunner runner;

    LayoutInitTask(LayoutInitRunner runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        if (!Cocos2dxRenderer.nativeInitLayout(runner.activity.roomId, runner.activity.masterAppface, 1, 0, Integer.parseInt(UserLoginInfo.getInstance().getUid())))
            this.runner.activity.uiHandler.postDelayed(this.runner.activity.layoutRunner, 5);
    }
}
