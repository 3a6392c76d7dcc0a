/*
 * Applies the server's confirmation of a newly chosen good id to the local list. On result 1 the
 * old id loses its in-use mark, and the new one gains it and copies its type and numid into
 * numType and numId; then the adapter refreshes. Other results show the server message, errors
 * show the network toast, and the progress dialog closes in all three paths.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.GoodId;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class SetGoodIdCallback extends JsonResponseHandler {
    final UserCenterLiangHaoActivity activity;
    private final String oldNumId;
    private final String numid;

    SetGoodIdCallback(UserCenterLiangHaoActivity activity, Class clazz, String oldNumId, String numid) {
        super(clazz);
        this.activity = activity;
        this.oldNumId = oldNumId;
        this.numid = numid;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            for (GoodId val : activity.goodIds) {
                // Because of the else-if, one entry never matches both ids; if oldNumId equals
                // numid, that entry is only cleared and numType and numId stay unchanged.
                if (val.getNumid().equals(oldNumId)) {
                    val.setIs_use(false);
                } else if (val.getNumid().equals(numid)) {
                    val.setIs_use(true);
                    activity.numType = val.getType() + "";
                    activity.numId = val.getNumid();
                }
            }
            activity.adapter.notifyDataSetChanged();
            MiscUtils.showToast(activity.getApplicationContext(), "设置成功");
        } else {
            MiscUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
        activity.dismissProgerssDialog();

    }

    @Override
    public final void onError(Throwable error) {
        activity.dismissProgerssDialog();
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
