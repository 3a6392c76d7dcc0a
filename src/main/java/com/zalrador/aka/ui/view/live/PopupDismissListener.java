/*
 * Cleans up when the conversation popup closes. It resets the list and paging state so that the
 * next opening starts empty.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.PopupWindow;

import com.zalrador.aka.utils.MiscUtils;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ConversationPopup outer;

    PopupDismissListener(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismiss() {
        // Context.unregisterReceiver throws if the receiver is not registered, and that exception
        // is swallowed here.
        try {
            if (outer.receiver != null) {
                outer.context.unregisterReceiver(outer.receiver);
            }
        } catch (Exception ignored) {

        }
        MiscUtils.toggleKeyboard(false, outer.context, outer.inputEdit);
        if (outer.emotionLayout.getVisibility() == View.VISIBLE) {
            outer.hideEmotionPanel();
        }
        if (outer.messages != null) {
            outer.messages.clear();
        }
        if (outer.messageAdapter != null) {
            outer.messageAdapter.notifyDataSetChanged();
        }
        // Resetting these fields means no more-history request can be triggered until a new load
        // sets messageFlag again.
        outer.oldestMessageId = -1;
        outer.messageFlag = false;
        outer.finishLoadingHistory();
    }
}
