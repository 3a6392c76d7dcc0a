/*
 * Handles the reply to a manager action on uid. A null reply or a result other than 1 shows the
 * server message, or the network failure text when null. Success shows a fixed toast and then
 * calls owner.removeManager(uid). An error toasts the network failure.
 */
package com.zalrador.aka.ui.view.live.manage;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class ManagerOpCallback extends JsonResponseHandler
{
    /**
     * The user id the action was sent for; it is removed from the owner only on success.
     */
    private final String uid;

    final ManagerDialog owner;

    @Override
    public final void onResponse(HttpBaseResponse response)
    {
        if ((response == null) || (response.getResult() != 1))
        {
            MiscUtils.showToast(owner.context, response != null ? response.getMsg() : owner.context.getString(R.string.fail_to_net));
            return;
        }
        MiscUtils.showToast(owner.context, "操作成功");
        owner.removeManager(this.uid);
    }

    @Override
    public final void onError(Throwable error)
    {
        MiscUtils.showToast(owner.context, owner.context.getString(R.string.fail_to_net));
    }

    ManagerOpCallback(ManagerDialog owner, Class responseClass, String uid)
    {
        super(responseClass);
        this.owner = owner;
        this.uid = uid;
    }
}
