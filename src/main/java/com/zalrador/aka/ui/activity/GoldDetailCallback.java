/*
 * Fills GlodDetailActivity's detail list from the server reply, and both outcomes close the
 * progress dialog. A successful reply with a non-empty list builds a new GoldDetailAdapter over
 * that list and hides the empty view. An empty list shows the empty view, and a network error
 * toasts fail_to_net.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.GoldDetailBean;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.ui.view.usercenter.adapter.GoldDetailAdapter;
import com.zalrador.aka.utils.MiscUtils;

/**
 * 钻石明细回调
 */
final class GoldDetailCallback extends JsonResponseHandler {
    final GlodDetailActivity activity;

    GoldDetailCallback(GlodDetailActivity glodDetailActivity, Class cls) {
        super(cls);
        activity = glodDetailActivity;
    }

    @Override
    public final void onError(Throwable error) {
        activity.dismissProgerssDialog();
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        activity.dismissProgerssDialog();
        // A result other than 1, or null data, changes neither the list nor the empty view.
        if (httpBaseResponse.getResult() == 1) {
            GoldDetailBean goldDetailBean = (GoldDetailBean) httpBaseResponse;
            if (goldDetailBean != null && goldDetailBean.getData() != null) {
                // With zero entries, whatever adapter detailList already has stays attached and
                // only the empty view is made visible.
                if (goldDetailBean.getData().getList().size() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.adapter = new GoldDetailAdapter(activity, goldDetailBean
                            .getData().getList());
                    activity.detailList.setAdapter(activity.adapter);
                    return;
                }
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
