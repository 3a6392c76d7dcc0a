/*
 * Processes the server reply to a follow request sent by FollowUserRunnable. On success it takes
 * the followed user off the RongIM blacklist and shows a toast. It then hides the follow button,
 * records the follow on the activity and brings the profile dialog's follow state into line.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.LiveUserDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.ui.view.live.LiveRoomView;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class FollowUserCallback extends JsonResponseHandler {

    final FollowUserRunnable runnable;
    private final String followUid;

    FollowUserCallback(FollowUserRunnable runnable, Class responseType, String followUid) {
        super(responseType);
        this.runnable = runnable;
        this.followUid = followUid;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // Any result other than 1 changes nothing on screen.
        if (response.getResult() == 1) {
            // The blacklist call is skipped when RongIM or its client is not available, and it is
            // made with no result callback.
            if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
                RongIM.getInstance().getRongIMClient().removeFromBlacklist(followUid, null);
            }

            MiscUtils.showToast(runnable.activity, runnable.activity.getString(R.string.follow_success));
            runnable.activity.followView.setVisibility(View.GONE);
            RecordVideoActivity.markFollowed(runnable.activity);
            // The dialog is built once and then reused. The cast throws ClassCastException unless
            // the activity implements LiveRoomView.
            if (runnable.activity.profileDialog == null) {
                runnable.activity.profileDialog = new LiveUserDialog(runnable.activity);
                runnable.activity.profileDialog.setCancelable(true);
                runnable.activity.profileDialog.setCanceledOnTouchOutside(true);
                runnable.activity.profileDialog.setLiveUserListener((LiveRoomView) runnable.activity);
                runnable.activity.profileDialog.setFollowClickListener(new FollowPromptClickListener(this));
            }
            // Runs on every success, including the first one, and reads followFlag after
            // RecordVideoActivity.markFollowed has run.
            runnable.activity.profileDialog.markFollowed(runnable.activity.followFlag);
        }
    }
}
