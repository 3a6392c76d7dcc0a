/*
 * Handles a music search reply for MusicActivity like the paged search handler, but leaves the
 * page counter untouched. A success stores the returned list, rebuilds the names and shows them; a
 * failure shows a toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.SearchMusicResult;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class MusicSearchResultCallback extends JsonResponseHandler {

    final MusicActivity activity;

    MusicSearchResultCallback(MusicActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            SearchMusicResult searchMusicResult = (SearchMusicResult) response;
            boolean flag = searchMusicResult != null
                    && searchMusicResult.getData() != null;
            // A success without data leaves selectedMusic and the shown results as they were.
            if (flag) {
                activity.selectedMusic = searchMusicResult.getData();
                MusicActivity.updateMusicNames(activity, activity.selectedMusic);
                // musicNames is read after updateMusicNames has been given the new selectedMusic.
                MusicActivity.showSearchResults(activity, activity.musicNames);
            }
        } else {
            MiscUtils
                    .showToast(activity.getApplicationContext(),
                            response.getMsg());
        }
    }

    /**
     * A request failure shows the network error string instead of a server message.
     */
    @Override
    public void onError(Throwable error) {
        MiscUtils.showToast(activity.getApplicationContext(),
                activity.getString(R.string.fail_to_net));
    }
}
