/*
 * Handles a paged music search reply for MusicActivity. On success it advances the page counter,
 * stores the returned list as selectedMusic, then rebuilds the name list and shows it. A rejected
 * result shows the server message, and a request failure shows a network error toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.SearchMusicResult;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class MusicSearchCallback extends JsonResponseHandler {

    final MusicActivity activity;

    MusicSearchCallback(MusicActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The page advances on every successful reply, even one with null data; for example,
            // page 2 becomes 3 regardless.
            activity.page++;
            SearchMusicResult searchMusicResult = (SearchMusicResult) response;
            boolean flag = searchMusicResult != null
                    && searchMusicResult.getData() != null;
            // Without data, selectedMusic and the shown results keep their previous contents.
            if (flag) {
                activity.selectedMusic = searchMusicResult.getData();
                MusicActivity.updateMusicNames(activity,
                        activity.selectedMusic);
                // updateMusicNames runs first, and musicNames is read only after it has been given
                // the new selectedMusic.
                MusicActivity.showSearchResults(activity, activity.musicNames);
            }
        } else {
            MiscUtils
                    .showToast(activity.getApplicationContext(),
                            response.getMsg());
        }
    }

    @Override
    public void onError(Throwable error) {
        MiscUtils.showToast(activity.getApplicationContext(),
                activity.getString(R.string.fail_to_net));
    }
}
