/*
 * Handles the server reply to a phone bind or change request by branching on the result code. A
 * result of 1 shows the server message in a dialog whose button finishes the screen with
 * RESULT_OK. A result of -3 shows the message in a dialog that only closes. Any other result, or a
 * network error, shows a toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UpdatePhoneResultCallback extends JsonResponseHandler {
    final UpdatePhoneActivity activity;


    UpdatePhoneResultCallback(UpdatePhoneActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // Both modes show the same dialog and attach different listeners; as shown, each
            // listener dismisses the dialog, sets RESULT_OK and finishes the screen.
            if (this.activity.isBindMode) {
                this.activity.dialog = new ConfirmDialog(this.activity);
                this.activity.dialog.setCanceledOnTouchOutside(true);
                this.activity.dialog.setMessage(response.getMsg());
                this.activity.dialog.setPositiveButton(this.activity.getResources().getString(R.string.ok), new UpdatePhoneSuccessFinishListener(this));
                this.activity.dialog.show();
            } else {
                this.activity.dialog = new ConfirmDialog(this.activity);
                this.activity.dialog.setCanceledOnTouchOutside(true);
                this.activity.dialog.setMessage(response.getMsg());
                this.activity.dialog.setPositiveButton(this.activity.getResources().getString(R.string.ok), new UpdatePhoneErrorFinishListener(this));
                this.activity.dialog.show();
            }
        } else if (response.getResult() == -3) {
            this.activity.dialog = new ConfirmDialog(this.activity);
            this.activity.dialog.setCanceledOnTouchOutside(true);
            this.activity.dialog.setMessage(response.getMsg());
            this.activity.dialog.setPositiveButton(this.activity.getResources().getString(R.string.ok), new UpdatePhoneMessageDismissListener(this));
            this.activity.dialog.show();
        } else {
            MiscUtils.showToast(this.activity.getApplicationContext(), response.getMsg());
        }

    }

    @Override
    public final void onError(Throwable e) {
        MiscUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }
}
