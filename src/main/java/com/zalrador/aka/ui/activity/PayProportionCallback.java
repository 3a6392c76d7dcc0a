/*
 * Loads the recharge price list and rate for UserCenterGoldDetailActivity. The progress dialog
 * closes on every reply or failure. With result 1 and data, the shared rebates list is cleared and
 * refilled from price_list, and the adapter receives the rate as its multiple. Only after both are
 * set is notifyDataSetChanged called, so the rows redraw with the new prices and rate together.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.PayProportionBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class PayProportionCallback extends JsonResponseHandler {
    final UserCenterGoldDetailActivity outer;

    PayProportionCallback(UserCenterGoldDetailActivity outer, Class responseClass) {
        super(responseClass);
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        outer.dismissProgerssDialog();
        if (response.getResult() == 1) {
            PayProportionBean proportionBean = (PayProportionBean) response;
            if (proportionBean != null && proportionBean.getData() != null) {
                outer.rebates.clear();
                outer.rebates.addAll(proportionBean.getData().getPrice_list());
                outer.adapter.setMultiple(proportionBean.getData().getRate());
                outer.adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onError(Throwable error) {
        outer.dismissProgerssDialog();
        MiscUtils.showToast(outer.getApplicationContext(),
                outer.getString(R.string.fail_to_net));
    }
}
