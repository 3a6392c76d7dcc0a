/*
 * Runnable run on the Cocos GL thread that reports a follow event to the native renderer for the
 * activity's current room.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.FocusResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class FocusTask2 implements Runnable
{
    final FocusObserver2 owner;
    private final FocusResponse response;
    
    FocusTask2(final FocusObserver2 owner, final FocusResponse response) {
        this.owner = owner;
        this.response = response;
    }
    
    @Override
    public final void run() {
        // The follow_uid is passed before the uid of the response.
        Cocos2dxRenderer.nativeSbFocus(0, this.owner.activity.roomId, this.response.getFollow_uid(), this.response.getUid());
    }
}
