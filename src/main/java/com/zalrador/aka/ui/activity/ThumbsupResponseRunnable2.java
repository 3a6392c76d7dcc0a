/*
 * Applies a thumbs-up response from the chat server to the room. It adds the reported count to the
 * matching user, re-sorts the activity's shared user list with its comparator and asks the UI
 * thread to refresh; the response is then always passed on to the native cocos2d layer.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.tcp.receive.SendThumbsupResponse;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ThumbsupResponseRunnable2 implements Runnable {
    private final SendThumbsupResponse response;
    final ThumbsupResponseObserver2 observer;

    ThumbsupResponseRunnable2(ThumbsupResponseObserver2 observer,SendThumbsupResponse response) {
            this.observer = observer;
        this.response = response;
    }

    @Override
    public final void run() {
        RoomUserInfo user = observer.activity.findUserById(this.response.getUid());
        if (user != null) {
            // Only counts above 1 change the stored total. A count of 1, or a user missing from
            // the list, still reaches the native call below.
            if (this.response.getThumbs_num() > 1) {
                user.setThumbs_num(this.response.getThumbs_num() + user.getThumbs_num());
                try {
                    // A failing sort is swallowed, so the refresh and the native call still run.
                    Collections.sort(this.observer.activity.roomUsers, this.observer.activity.userComparator);
                } catch (Exception e) {
                }
                observer.activity.runOnUiThread(new ThumbsUpRefreshTask(this));
            }
        }
        Cocos2dxRenderer.nativeSendThumbsUp(0, this.observer.activity.roomId, this.response.getUid(), this.response.getThumbs_num());
    }
}
