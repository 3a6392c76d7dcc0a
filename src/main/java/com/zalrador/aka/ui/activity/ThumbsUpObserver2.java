/*
 * Forwards thumbs-up responses to the Cocos GL thread, where ThumbsUpTask2 reports them to the
 * native renderer. A non-matching object is ignored.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserSendThumbsupResponse;

final class ThumbsUpObserver2 implements Observer
{
    final LiveActivity2 activity;
    
    ThumbsUpObserver2(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        if (o instanceof UserSendThumbsupResponse) {
            final UserSendThumbsupResponse userSendThumbsupResponse = (UserSendThumbsupResponse)o;
            if (userSendThumbsupResponse != null) {
                this.activity.cocosView.queueEvent(new ThumbsUpTask2(this, userSendThumbsupResponse));
            }
        }
    }
}
