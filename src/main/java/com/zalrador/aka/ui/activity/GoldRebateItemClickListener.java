/*
 * Starts a purchase for a tapped price row in the gold recharge list, and position 0 starts
 * nothing. When payType is 0, the row's PayRebate price and the current tabIndex go to
 * payByAlipay. When payType is 1, they go to payByWeChat, but only if the package checked by name
 * is installed; otherwise a not-installed dialog is shown. Any other payType does nothing.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.bean.PayRebate;
import com.zalrador.aka.utils.MiscUtils;

final class GoldRebateItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterGoldDetailActivity outer;

    GoldRebateItemClickListener(UserCenterGoldDetailActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position > 0) {
            //支付宝
            if (outer.payType == 0) {
                PayRebate rebate = (PayRebate) parent.getAdapter()
                        .getItem(position);
                outer.payByAlipay(rebate.getPrice(), outer.tabIndex);
            } else if (outer.payType == 1) {
                //微信支付
                if (MiscUtils.isPackageInstalled(outer, "com.tencent.mm")) {
                    PayRebate rebate = (PayRebate) parent.getAdapter()
                            .getItem(position);
                    outer.payByWeChat(rebate.getPrice(), outer.tabIndex);
                } else {
                    outer.showWeChatNotInstalledDialog();
                }
            }
        }
    }
}
