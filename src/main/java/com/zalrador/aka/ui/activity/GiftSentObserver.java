/*
 * Applies a gift-sent response on the calling thread, then queues GiftSentTask to the Cocos GL
 * thread. The sender's cached record in the activity gets the response's running total, both as
 * the user's overall total and on the first gift in their list with the same id.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserSendGiftResponse;

final class GiftSentObserver implements Observer
{
    final LiveActivity2 activity;
    
    GiftSentObserver(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        if (o instanceof UserSendGiftResponse) {
            final UserSendGiftResponse userSendGiftResponse = (UserSendGiftResponse)o;
            if (userSendGiftResponse != null) {
                final RoomUserInfo userById = this.activity.findUserById(userSendGiftResponse.getUid());
                if (userById != null) {
                    // The same response total is written to the user and to the matching gift, so
                    // the two stay equal after this update.
                    userById.setGift_total_num(userSendGiftResponse.getGift_total_num());
                    for (final GiftInfo giftInfo : userById.getGift_list()) {
                        if (giftInfo.getGift_id() == userSendGiftResponse.getGift_id()) {
                            giftInfo.setGift_total_num(userSendGiftResponse.getGift_total_num());
                            break;
                        }
                    }
                }
                // Queued even when the sender is not in the activity's user list, so the native
                // scene is still updated.
                this.activity.cocosView.queueEvent(new GiftSentTask(this, userSendGiftResponse));
            }
        }
    }
}
