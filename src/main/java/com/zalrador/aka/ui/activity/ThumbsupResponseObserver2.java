/*
 * Observer for LiveActivity2. It ignores every notification except SendThumbsupResponse objects,
 * which it wraps in a ThumbsupResponseRunnable2 and passes to cocosView through queueEvent.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendThumbsupResponse;

final class ThumbsupResponseObserver2 implements Observer {
    final LiveActivity2 activity;

    ThumbsupResponseObserver2(LiveActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyChanged(Object obj) {
        // instanceof is false for null, so a null notification is also ignored here.
        if (obj instanceof SendThumbsupResponse) {
            SendThumbsupResponse response = (SendThumbsupResponse) obj;
            if (response != null) {
                this.activity.cocosView.queueEvent(new ThumbsupResponseRunnable2(this, response));
            }
        }
    }
}
