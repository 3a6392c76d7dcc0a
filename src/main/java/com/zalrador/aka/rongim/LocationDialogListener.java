/*
 * Handles the two buttons of the real-time location prompt for one message's conversation. The
 * positive button asks the Rong client for the current sharing state of that conversation and
 * tells the owner which dialog to show next. The negative button only closes the prompt.
 */
package com.zalrador.aka.rongim;

import android.content.Context;

import io.rong.imkit.widget.AlterDialogFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.Message;

/**
 * Dialog点击事件
 *
 */
final class LocationDialogListener implements AlterDialogFragment.AlterDialogBtnListener {

    private final Message message;
    private final Context context;
    private final AlterDialogFragment dialog;
    final ConversationHostActivity owner;

    LocationDialogListener(ConversationHostActivity owner,Message message, Context context, AlterDialogFragment dialog) {
        this.owner = owner;
        this.message = message;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onDialogPositiveClick(AlterDialogFragment dialog) {
        // The state is looked up per conversation type and target id, so each chat has its own
        // sharing state.
        RealTimeLocationConstant.RealTimeLocationStatus status = RongIMClient.getInstance().getRealTimeLocationCurrentState(message.getConversationType(), message.getTargetId());
        // A null state counts the same as idle, so the owner opens location selection. Any other
        // state means sharing is already running, so the owner shows the sharing dialog instead.
        if (status == null || status == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_IDLE){
            message.getConversationType();
            message.getTargetId();
            owner.displaySelectLocationDlg();
        } else {
            message.getConversationType();
            message.getTargetId();
            owner.displaySharingDialog();
        }
    }

    @Override
    public final void onDialogNegativeClick(AlterDialogFragment dialog) {
        // Closes the dialog given to the constructor, not the callback argument.
        this.dialog.dismiss();
    }
}
