/*
 * Compares the server's master-level config version with the one stored in activity.settings and,
 * when they differ, prepares and starts a download. It sets imAppKey to the files directory,
 * pendingIndex to the new version and imToken to the versioned URL, which HomeMessageHandler later
 * uses to unzip the file and store the version.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.CfgResourceResponse;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

/**
 * 房间主播等级配置
 */
final class MasterLevelCallback extends JsonResponseHandler {
    final HomeActivity activity;

    MasterLevelCallback(HomeActivity homeActivity, Class cls) {
        super(cls);
        activity = homeActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        // The cast comes before the result check, so the handler must be built with a class that
        // yields CfgResourceResponse even for failed replies.
        CfgResourceResponse cfgResourceResponse = (CfgResourceResponse) httpBaseResponse;
        CfgResourceResponse.CfgResourceData data = cfgResourceResponse.getData();
        // A missing stored version counts as 0. Example: stored 3 and server 5 starts a download,
        // while stored 5 and server 5 does nothing.
        if (cfgResourceResponse.getResult() == 1 && data != null && ((Integer) activity.settings.get
                ("cfg_resource_master_update_version", Integer.valueOf(0))).intValue() !=
                data.getLevelVersion()) {
            activity.imAppKey = activity.getFilesDir().getAbsolutePath();
            activity.pendingIndex = data.getLevelVersion();
            activity.imToken = data.getMasterLevelURL() + "?version=" + activity
                    .pendingIndex;
            HomeActivity.startDownload(activity);
        }
    }
}
