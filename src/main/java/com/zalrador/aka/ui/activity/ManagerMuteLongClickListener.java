/*
 * Long-pressing a row of the activity's manageList builds a prompt asking whether to revoke that
 * nickname, then opens the shared confirm dialog for that entry.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.bean.http.live.ManageListResponse;

final class ManagerMuteLongClickListener implements AdapterView.OnItemLongClickListener {
    final ManagerActivity activity;

    ManagerMuteLongClickListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ManageListResponse.ManagerInfo manage = this.activity.manageList.get(position);
        StringBuffer sb = new StringBuffer();
        sb.append("是否撤销").append(new StringBuilder(String.valueOf(manage.getNickname())).append("?").toString());
        ManagerActivity.showConfirmDialog(this.activity, sb.toString(), manage);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
