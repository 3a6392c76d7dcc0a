/*
 * Clears gift totals for one room user when the server asks. On the notifying thread, the user's
 * overall gift total and the total of each listed gift in its gift list are set to zero. A
 * DeleteGiftTotalNumTask is then queued on the GL render thread so the native renderer clears that
 * uid too.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.DeleteGiftTotalNumResponse;

import java.util.Iterator;
import java.util.List;

final class DeleteGiftTotalNumObserver implements Observer {
    final LiveActivity activity;

    DeleteGiftTotalNumObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object o) {
        if (o instanceof DeleteGiftTotalNumResponse) {
            DeleteGiftTotalNumResponse obj = (DeleteGiftTotalNumResponse) o;
            if (obj != null) {
                List<Integer> gif_lit = obj.getGift_id_list();
                // A null or empty id list skips the local reset, but the native task below is
                // still queued.
                if (gif_lit != null && gif_lit.size() > 0) {
                    RoomUserInfo user_info = activity.findRoomUser(obj.getUid());
                    if (user_info != null) {
                        user_info.setGift_total_num(0);
                        Iterator<Integer> it = gif_lit.iterator();
                        while (it.hasNext()) {
                            int gift_id = it.next();
                            // Ids with no match in the user's gift list are ignored, and break
                            // stops at the first gift whose id matches.
                            for (GiftInfo old_gift_info : user_info.getGift_list()) {
                                if (old_gift_info.getGift_id() == gift_id) {
                                    old_gift_info.setGift_total_num(0);
                                    break;
                                }
                            }
                        }
                    }
                }
                activity.glSurfaceView.queueEvent(new DeleteGiftTotalNumTask(DeleteGiftTotalNumObserver.this, obj));
            }
        }
    }
}
