/*
 * Handles touches on the popup. If the emoji panel is open, it closes the panel and consumes the
 * touch. Otherwise it hides the keyboard and lets the touch go on.
 */
package com.zalrador.aka.ui.view.live;

import android.view.MotionEvent;
import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

final class PopupTouchListener implements View.OnTouchListener {
    final ConversationPopup outer;

    PopupTouchListener(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (outer.emotionLayout.getVisibility() == View.VISIBLE) {
            outer.hideEmotionPanel();
            return true;
        }
        MiscUtils.toggleKeyboard(false, outer.context, outer.inputEdit);
        return false;
    }
}
