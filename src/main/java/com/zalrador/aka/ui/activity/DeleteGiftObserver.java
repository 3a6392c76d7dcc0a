/*
 * Clears gift counts when the server reports deleted gifts. The user's cached totals in the
 * activity are updated on the calling thread, and a DeleteGiftTask is then queued on the Cocos GL
 * thread to update the native scene.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.DeleteGiftTotalNumResponse;

import java.util.Iterator;
import java.util.List;

final class DeleteGiftObserver implements Observer
{
    final LiveActivity2 activity;
    
    DeleteGiftObserver(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        if (o instanceof DeleteGiftTotalNumResponse) {
            final DeleteGiftTotalNumResponse deleteGiftTotalNumResponse = (DeleteGiftTotalNumResponse)o;
            if (deleteGiftTotalNumResponse != null) {
                final List<Integer> gift_id_list = deleteGiftTotalNumResponse.getGift_id_list();
                // An empty or null id list skips the local reset, but the native delete below is
                // still queued.
                if (gift_id_list != null && gift_id_list.size() > 0) {
                    final RoomUserInfo userById = this.activity.findUserById(deleteGiftTotalNumResponse.getUid());
                    if (userById != null) {
                        // The user's overall total is zeroed even if none of the listed ids match
                        // one of their gifts.
                        userById.setGift_total_num(0);
                        final Iterator<Integer> iterator = gift_id_list.iterator();
                        while (iterator.hasNext()) {
                            // For each listed id, only the first gift with that id is zeroed.
                            // Example: ids [3, 7] against gifts 3, 5, 7 zero gifts 3 and 7 and
                            // leave 5.
                            final int intValue = iterator.next();
                            final Iterator<GiftInfo> iterator2 = userById.getGift_list().iterator();
                            while (iterator2.hasNext()) {
                                final GiftInfo giftInfo = iterator2.next();
                                if (giftInfo.getGift_id() == intValue) {
                                    giftInfo.setGift_total_num(0);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Queued whether or not the user was found, so the native side is told in every
                // case.
                this.activity.cocosView.queueEvent(new DeleteGiftTask(this, deleteGiftTotalNumResponse));
            }
        }
    }
}
