/*
 * Forwards thumbs-up notices to the native renderer by queueing one ThumbsUpTask per response on
 * the GL render thread. No try/catch surrounds this, so exceptions reach the caller of
 * notifyChanged.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserSendThumbsupResponse;

final class ThumbsUpObserver implements Observer {
    final LiveActivity activity;

    ThumbsUpObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object o) {
        if (o instanceof UserSendThumbsupResponse) {
            UserSendThumbsupResponse obj = (UserSendThumbsupResponse) o;
            if (obj != null) {
                activity.glSurfaceView.queueEvent(new ThumbsUpTask(ThumbsUpObserver.this, obj));
            }
        }
    }
}
