/*
 * Drives the master-level config download for HomeActivity. Code 13 (download error) counts a
 * failure in selectedIndex and starts the download again while the count stays below 5. Code 14
 * (download complete) unzips the file and records its version, and all other codes are ignored.
 */
package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zalrador.aka.utils.MiscUtils;

/**
 * 处理 handleMsg
 */
final class HomeMessageHandler extends Handler {
    final HomeActivity activity;

    HomeMessageHandler(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 13:
                // Example: at 3 a failure makes it 4 and retries; at 4 it becomes 5 and no further
                // download starts.
                activity.selectedIndex = activity.selectedIndex + 1;
                if (activity.selectedIndex < 5) {
                    HomeActivity.startDownload(activity);
                    return;
                }
                return;
            case 14:
                // The name passed is the part of imToken after its last '/', query included, e.g.
                // "level.zip?version=7", together with imAppKey, the files-directory path set by
                // MasterLevelCallback.
                if (MiscUtils.unzip(activity.imToken.substring(activity
                        .imToken.lastIndexOf("/") + 1), activity.imAppKey, "master_level")) {
                    // Only a successful unzip stores pendingIndex, so after a failed unzip the
                    // stored version still differs and MasterLevelCallback starts a download again
                    // on its next reply.
                    activity.settings.put("cfg_resource_master_update_version", Integer.valueOf
                            (activity.pendingIndex));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
