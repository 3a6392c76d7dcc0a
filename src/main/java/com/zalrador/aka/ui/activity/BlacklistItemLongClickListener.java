/*
 * Opens a confirmation dialog when a blacklist row is long-pressed, asking whether to remove that
 * user from the blacklist. The confirm listener performs the removal, and the cancel listener only
 * closes the dialog. Returning true consumes the long press, so no ordinary item click follows it.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;

final class BlacklistItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserCenterBlacklistActivity outer;

    BlacklistItemLongClickListener(UserCenterBlacklistActivity outer) {
        this.outer = outer;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {

        // A new dialog replaces the one stored in confirmDialog, so the confirm and cancel listeners
        // close this one.
        outer.confirmDialog = new ConfirmDialog(outer);
        outer.confirmDialog.setCanceledOnTouchOutside(false);

        outer.confirmDialog.setMessage("是否移除黑名单");
        // Only the row position is captured here; the confirm listener reads blacklistUsers at
        // that index later, so the list must keep its order while the dialog is open.
        outer.confirmDialog.setPositiveButton(
                outer.getResources().getString(R.string.ok),
                new BlacklistRemoveConfirmListener(BlacklistItemLongClickListener.this, position));
        outer.confirmDialog.setNegativeButton(
                outer.getResources().getString(R.string.cancel),
                new BlacklistCancelListener(BlacklistItemLongClickListener.this));
        outer.confirmDialog.show();
        return true;
    }
}
