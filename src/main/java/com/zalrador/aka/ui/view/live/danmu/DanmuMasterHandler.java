/*
 * Handles messages on its Looper's thread. For what code 100 it passes the DanmuBean carried in
 * obj to DanmuMasterView.showDanmu, along with the master view given at construction; every other
 * code is ignored.
 */
package com.zalrador.aka.ui.view.live.danmu;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalrador.aka.bean.DanmuBean;

final class DanmuMasterHandler extends Handler {

	final DanmuMasterView masterView;

	DanmuMasterHandler(DanmuMasterView masterView) {
		this.masterView = masterView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 100: // GET_DANMU_FROM_LIST
				Log.d("DanmuMasterView", "GET_DANMU_FROM_LIST");
				DanmuBean danmuBean = (DanmuBean) msg.obj;
				DanmuMasterView.showDanmu(masterView, danmuBean);
				break;
			default:
				break;
		}
	}
}
