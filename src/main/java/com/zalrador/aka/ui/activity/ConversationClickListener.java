/*
 * Click handler for ConversationMsActivity. It hides the soft keyboard for inputText, closes the
 * emotion panel if it is visible, and then finishes the activity with its result.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

final class ConversationClickListener implements View.OnClickListener {

  final ConversationMsActivity activity;

  ConversationClickListener(ConversationMsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    MiscUtils.toggleKeyboard(false, activity, activity.inputText);
    if (activity.emotionLayout.getVisibility() == View.VISIBLE) {
      activity.setEmotionPanelVisible(false);
    }
    activity.finishWithResult();
  }
}
