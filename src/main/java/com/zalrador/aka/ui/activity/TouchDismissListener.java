/*
 * Touch handler that closes one overlay per touch. It checks the emotion panel first, then the
 * gift dialog, and otherwise hides the keyboard.
 */
package com.zalrador.aka.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

final class TouchDismissListener implements View.OnTouchListener {
    final ConversationMsActivity activity;

    TouchDismissListener(ConversationMsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = true;

        if (activity.emotionLayout.getVisibility() == View.VISIBLE) {
            activity.setEmotionPanelVisible(false);
        } else if ((activity.giftDialog != null) && (activity.giftDialog.isShowing())) {
            activity.giftDialog.dismiss();
        } else {
            MiscUtils.toggleKeyboard(false, activity, activity.inputText);
            // Only the keyboard case returns false, so the touch still reaches the view; closing
            // the panel or the dialog consumes the touch.
            handled = false;
        }
        return handled;
    }
}
