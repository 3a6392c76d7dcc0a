/*
 * Runs on the GL render thread and passes an admin change to nativeSetAdmin. It sends the uid and
 * room id parsed from the response and the char flag chosen by AdminNotifyObserver.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.SetAdminNotifyResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class AdminNotifyTask implements Runnable {
    final AdminNotifyObserver observer;
    private final SetAdminNotifyResponse response;
    private final char adminFlag;

    AdminNotifyTask(AdminNotifyObserver observer, SetAdminNotifyResponse obj, char flag) {
        this.observer = observer;
        response = obj;
        adminFlag = flag;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSetAdmin(0, Integer.valueOf(response.getUid()), Integer.valueOf(response.getRoomid()), adminFlag);
    }
}
