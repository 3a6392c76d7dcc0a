/*
 * Applies a fan-search reply to UserCenterFansActivity, driving the same list view and empty
 * layout as FansListCallback. The progress dialog closes first on every reply or failure. With
 * result 1 and data, matches are handed to setSearchResults; no matches show the empty layout with
 * a hint. Result 1 without data, and other result codes, change nothing beyond closing the dialog.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.SearchaFansListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class FansSearchCallback extends JsonResponseHandler {
    final UserCenterFansActivity outer;

    FansSearchCallback(UserCenterFansActivity outer, Class responseClass) {
        super(responseClass);
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        outer.dismissProgerssDialog();
        if (response.getResult() == 1) {
            SearchaFansListResponse resp = (SearchaFansListResponse) response;
            if (resp != null && resp.getData() != null) {
                SearchaFansListResponse.FansSerachList followProList = resp.getData();
                if (followProList.getList().length > 0) {
                    outer.emptyLayout.setVisibility(View.GONE);
                    outer.fansListView.setVisibility(View.VISIBLE);
                    outer.setSearchResults(followProList);
                } else {
                    outer.emptyLayout.setVisibility(View.VISIBLE);
                    // The hint asks the user to try another word, which fits a search that found
                    // no matches.
                    outer.emptyText.setText("换一个词再试试吧");
                    outer.fansListView.setVisibility(View.GONE);
                }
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
