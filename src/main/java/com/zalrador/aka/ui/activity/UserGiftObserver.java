/*
 * Handles gift events. It updates the cached totals for the sending user in roomUsers, then queues
 * GiftSentNotifier so the native scene and the flower counter show the gift.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserSendGiftResponse;

final class UserGiftObserver implements Observer {
    final WantToLiveActivity activity;

    UserGiftObserver(WantToLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyChanged(Object objValue) {
        if (objValue instanceof UserSendGiftResponse) {
            UserSendGiftResponse giftInfo = (UserSendGiftResponse) objValue;
            if (giftInfo != null) {
                // The native notification is queued even when the sender is not in roomUsers; only
                // the cache update is skipped.
                RoomUserInfo roomUser = activity.findRoomUser(giftInfo.getUid());
                if (roomUser != null) {
                    roomUser.setGift_total_num(giftInfo.getGift_total_num());
                    // Only the first gift entry with a matching id gets the new total; a sender
                    // with no such entry keeps only the user-level total.
                    for (GiftInfo gift : roomUser.getGift_list()) {
                        if (gift.getGift_id() == giftInfo.getGift_id()) {
                            gift.setGift_total_num(giftInfo.getGift_total_num());
                            break;
                        }
                    }
                }
                activity.cocosView.queueEvent(new GiftSentNotifier(this, giftInfo));
            }
        }
    }
}
