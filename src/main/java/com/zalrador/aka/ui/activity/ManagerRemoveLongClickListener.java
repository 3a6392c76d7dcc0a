/*
 * Long-pressing a row of the activity's blackList builds a prompt asking whether to remove that
 * nickname, then opens the same confirm dialog used for managers.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.bean.http.live.ManageListResponse;

final class ManagerRemoveLongClickListener implements AdapterView.OnItemLongClickListener {
    final ManagerActivity activity;

    ManagerRemoveLongClickListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes blackList directly, so the adapter behind this list must show
        // blackList in the same order.
        ManageListResponse.ManagerInfo manage = activity.blackList.get(position);
        StringBuffer sb = new StringBuffer();
        sb.append("是否移除").append(new StringBuilder(String.valueOf(manage.getNickname())).append("?").toString());
        ManagerActivity.showConfirmDialog(activity, sb.toString(), manage);
        return false;
    }
}
