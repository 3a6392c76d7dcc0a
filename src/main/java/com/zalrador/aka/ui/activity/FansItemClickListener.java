/*
 * Opens the profile of a tapped fan. The clicked position indexes the activity's fans list
 * directly, so that list must be in the same order as the adapter's rows.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.bean.FansInfo;

final class FansItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterFansActivity outer;

    FansItemClickListener(UserCenterFansActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        FansInfo info = outer.fans.get(position);
        outer.openUserInfo(info);
    }
}
