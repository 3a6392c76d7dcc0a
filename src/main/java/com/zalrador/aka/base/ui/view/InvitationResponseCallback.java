/*
 * Reads the reply to a family-invitation answer and reports it by toast through the dialog's
 * context. The agree flag picks the success text.
 */
package com.zalrador.aka.base.ui.view;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class InvitationResponseCallback
extends JsonResponseHandler {
    final InvitationDialog dialog;
    private final boolean agree;

    InvitationResponseCallback(InvitationDialog dialog, Class class_, boolean agreeFlag) {
        // The raw Class is cast to the response type the base handler expects. InvitationDialog
        // passes BannerResponse.class.
        super((Class<? extends HttpBaseResponse>)class_);
        this.dialog = dialog;
        this.agree = agreeFlag;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // A result of 1 counts as success, with the text chosen by agree. Any other result shows
        // the server's msg.
        if (response.getResult() == 1) {
            if (this.agree) {
                MiscUtils.showToast(this.dialog.context, "加入家族成功");
            } else {
                MiscUtils.showToast(this.dialog.context, "拒绝加入家族");
            }
        } else {
            MiscUtils.showToast(this.dialog.context, response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // Transport failures show the shared fail_to_net string instead.
        MiscUtils.showToast(this.dialog.context, this.dialog.context.getResources().getString(R.string.fail_to_net));
    }
}
