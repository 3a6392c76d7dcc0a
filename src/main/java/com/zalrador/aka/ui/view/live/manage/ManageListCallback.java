/*
 * Fills the manager page of ManagerDialog from the manage_list reply. On result 1 it replaces the
 * contents of dialog.managers, the list the adapter is built over, refreshes the adapter and sets
 * the title to the count and the server's maximum. Other results leave the page untouched, and
 * request errors show the network-failure toast.
 */
package com.zalrador.aka.ui.view.live.manage;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.live.ManageListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

final class ManageListCallback extends JsonResponseHandler {
	final ManagerDialog dialog;

	ManageListCallback(ManagerDialog managerDialog, Class responseClass) {
		super(responseClass);
		dialog = managerDialog;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			ManageListResponse r = (ManageListResponse) response;
			
			// A reply without data or list returns without touching the rows or title, which keep
			// their last values, 0 of 0 until a load succeeds.
			if(null == r.getData() || null == r.getData().getList()){
				return;
			}

			List<ManageListResponse.ManagerInfo> manageList = r.getData().getList();
			int maxManage = r.getData().getMaxManageNum();

			if (null == dialog.manageAdapter) {
				dialog.manageAdapter = new ManagerListAdapter(dialog.managers,
						dialog.context);
				dialog.manageListView.setAdapter(dialog.manageAdapter);
			}

			dialog.managers.clear();
			dialog.managers.addAll(manageList);
			dialog.manageAdapter.notifyDataSetChanged();
			int manageCount = manageList.size();
			dialog.setManageTitle(manageCount, maxManage);

		}
	}

	@Override
	public final void onError(Throwable error) {
		MiscUtils.showToast(dialog.context, dialog.context.getString(R.string.fail_to_net));
	}
}
