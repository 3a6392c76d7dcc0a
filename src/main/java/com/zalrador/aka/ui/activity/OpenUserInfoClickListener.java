/*
 * Opens UserInfoActivity for the chat partner and expects a result under request code 10001.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenUserInfoClickListener implements android.view.View.OnClickListener {
    final ConversationMsActivity activity;

    OpenUserInfoClickListener(ConversationMsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        // The numId/targetId pair is used only when both are set. Otherwise targetUser supplies
        // both extras, and if targetUser is null too, the screen starts with no touid or numid.
        if ((activity.numId != null) && (activity.targetId != null)) {
            intent.putExtra("touid", activity.targetId);
            intent.putExtra("numid", activity.numId);
        } else if (activity.targetUser != null) {
            intent.putExtra("touid", activity.targetUser.getUid());
            intent.putExtra("numid", activity.targetUser.getNumid());
        }
        activity.startActivityForResult(intent, 10001);
    }
}
