/*
 * Loads the user's good-id list into the activity. On result 1 it replaces goodIds with the server
 * list, pads a one-entry list with a default row, and copies the type and numid of the entry
 * marked in use into numType and numId. Failures show the server message or the network toast, and
 * the progress dialog closes in each path.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.GoodId;
import com.zalrador.aka.bean.MasterGoodIdResponse;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class GoodIdListCallback extends JsonResponseHandler {
    final UserCenterLiangHaoActivity activity;

    GoodIdListCallback(UserCenterLiangHaoActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            MasterGoodIdResponse responses = (MasterGoodIdResponse) response;
            if (responses.getData() != null && responses.getData().getList() != null) {
                activity.goodIds.clear();
                activity.goodIds.addAll(responses.getData().getList());

                if (activity.goodIds.size() == 1) {//补充默认数据
                    activity.goodIds.add(new GoodId("会员靓号：", "靓号选择", true));
                }

                // When more than one entry reports isIs_use, the last one in list order sets
                // numType and numId; when none does, both keep their previous values.
                for (GoodId val : activity.goodIds) {
                    if (val.isIs_use()) {
                        activity.numType = val.getType() + "";
                        activity.numId = val.getNumid();
                    }
                }
            }
            // The adapter is refreshed even when data or its list was null, in which case goodIds
            // is left untouched.
            activity.adapter.notifyDataSetChanged();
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
