/*
 * Fills the end dialog's hall grid: on result 1 with a non-empty list, it replaces
 * dialog.hallMasters and calls showHallList. Any other response leaves the grid as it was.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.home.hall.HallResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class LiveListCallback extends JsonResponseHandler
{

	final LiveEndDialog dialog;
	
	LiveListCallback(LiveEndDialog live, @SuppressWarnings("rawtypes") Class responseClass)
	{
		super(responseClass);
		dialog = live;
	}
	
	@Override
	public void onResponse(HttpBaseResponse response) {
		if(response.getResult() == 1)
		{
			HallResponse res = (HallResponse) response;
			if(res != null && res.getData().getList() != null && res.getData().getList().size() > 0)
			{
				dialog.hallMasters = res.getData().getList();
				// Because hallMasters itself is passed in, showHallList's removal of the current
				// room also changes the stored list.
				dialog.showHallList(dialog.hallMasters);
			}	
		}
	}

}
