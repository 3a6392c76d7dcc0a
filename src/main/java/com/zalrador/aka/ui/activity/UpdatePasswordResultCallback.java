/*
 * Handles the server reply to a password change. On success it stores the new password with the
 * login helper's open id, then shows the server message in a dialog whose button closes the
 * screen. On failure the same kind of dialog only closes itself. Both paths and onError first
 * dismiss the progress dialog.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UpdatePasswordResultCallback extends JsonResponseHandler {
    final UpdatePasswordActivity activity;
    /**
     * The new password kept from the request, so it is saved only after the server accepts the
     * change.
     */
    private final String newPassword;

    UpdatePasswordResultCallback(UpdatePasswordActivity activity, Class responseClass, String newPassword) {
        super(responseClass);
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        this.activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            // The password is saved before the dialog appears, so it is stored even if the user
            // never taps the button.
            UpdatePasswordActivity.saveNewPassword(this.activity, this.newPassword, this.activity.thirdLoginHelper.getOpenId());
            this.activity.dialog = new ConfirmDialog(this.activity);
            this.activity.dialog.setCanceledOnTouchOutside(true);
            this.activity.dialog.setMessage(response.getMsg());
            this.activity.dialog.setPositiveButton(this.activity.getResources().getString(R.string.ok), new UpdatePasswordSuccessDismissListener(this));
            this.activity.dialog.show();
        } else {
            // Only the button listener differs from the success branch, so this dialog closes
            // while the user stays on the screen.
            this.activity.dialog = new ConfirmDialog(this.activity);
            this.activity.dialog.setCanceledOnTouchOutside(true);
            this.activity.dialog.setMessage(response.getMsg());
            this.activity.dialog.setPositiveButton(this.activity.getResources().getString(R.string.ok), new UpdatePasswordErrorDismissListener(this));
            this.activity.dialog.show();
        }

    }

    /**
     * A network failure shows a toast and no dialog, so nothing is saved.
     */
    @Override
    public final void onError(Throwable e) {
        this.activity.dismissProgerssDialog();
        MiscUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }
}
