/*
 * Handles the reply to a search request from SearchActivity.loadSearchResults. It always hides the
 * progress dialog first. On result 1 it updates the activity's page counter, the list or empty
 * view, and the keyword label; on any other result it toasts the server message.
 */
package com.zalrador.aka.ui.view.home.search;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.SearchResultResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class SearchResultCallback extends JsonResponseHandler {
    final SearchActivity activity;

    SearchResultCallback(SearchActivity activity, Class clazz, boolean appendMode) {
        super(clazz);
        this.activity = activity;
        // appendMode is the flag the request was sent with, so each reply is applied in the mode
        // of the request that caused it.
        this.appendMode = appendMode;
    }

    private final boolean appendMode;

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            // page grows on every successful reply, including a reply with an empty page.
            activity.page++;
            SearchResultResponse responseData = (SearchResultResponse) response;
            if (responseData != null & responseData.getData() != null) {
                // An empty list for a new search shows the no-result layout in place of the list.
                if (responseData.getData().getList().size() <= 0 && !this.appendMode) {
                    // 没有搜索结果
                    activity.resultListView.setVisibility(View.GONE);
                    activity.noResultLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.resultListView.setVisibility(View.VISIBLE);
                    activity.noResultLayout.setVisibility(View.GONE);
                    activity.appendResults(responseData.getData().getList(), this.appendMode);
                }
                // The label takes the input box text as it is when the reply arrives.
                activity.keywordText.setText(activity.inputEdit.getText().toString());
            }
        } else {
            MiscUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable error) {
        activity.dismissProgerssDialog();
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
