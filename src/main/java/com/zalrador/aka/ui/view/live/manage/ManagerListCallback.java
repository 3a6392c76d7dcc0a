/*
 * Handles the manager list response. When result is 1 it casts to ManageListResponse and passes a
 * non-null list to owner.setBlackList; missing data or list, or any other result, does nothing. A
 * request error shows the network failure toast.
 */
package com.zalrador.aka.ui.view.live.manage;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.live.ManageListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

final class ManagerListCallback extends JsonResponseHandler
{
    final ManagerDialog owner;

    @Override
    public final void onResponse(HttpBaseResponse response)
    {
        if (response.getResult() == 1)
        {
            // The cast holds only if the responseClass given to the constructor is
            // ManageListResponse.
            ManageListResponse resp = (ManageListResponse)response;
            if ((resp.getData() != null) && (resp.getData().getList() != null))
            {
                List<ManageListResponse.ManagerInfo> managers = resp.getData().getList();
                resp.getData().getMaxManageNum();

                owner.setBlackList(managers);
            }
        }
    }

    @Override
    public final void onError(Throwable error)
    {
        MiscUtils.showToast(this.owner.context, this.owner.context.getString(R.string.fail_to_net));
    }

	ManagerListCallback(ManagerDialog owner, Class responseClass)
	{
		super(responseClass);
		this.owner = owner;
	}
}
