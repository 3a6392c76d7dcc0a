/*
 * Click handler for one fan search result that hands the entry it was built with to
 * FansAdapter.openUserInfo, so each row opens the entry bound to it when the listener was made.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.view.View;

import com.zalrador.aka.bean.http.userinfo.SearchaFansListResponse;

final class FansSearchClickListener implements View.OnClickListener {
    
    private final SearchaFansListResponse.FansSearchInfo fansInfo;
    final FansAdapter adapter;

    FansSearchClickListener(FansAdapter adapter, SearchaFansListResponse.FansSearchInfo fansInfo) {
        this.adapter = adapter;
        this.fansInfo = fansInfo;
    }

    @Override
    public final void onClick(View v) {
        FansAdapter.openUserInfo(adapter, fansInfo);
    }
}
