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
    public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
    {
        if (paramHttpBaseResponse.getResult() == 1)
        {
            ManageListResponse resp = (ManageListResponse)paramHttpBaseResponse;
            if ((resp.getData() != null) && (resp.getData().getList() != null))
            {
                List<ManageListResponse.ManagerInfo> managers = resp.getData().getList();
                resp.getData().getMaxManageNum();

                owner.setBlackList(managers);
            }
        }
    }

    @Override
    public final void onError(Throwable paramThrowable)
    {
        MiscUtils.showToast(this.owner.context, this.owner.context.getString(R.string.fail_to_net));
    }

	ManagerListCallback(ManagerDialog paramClass1, Class paramClass)
	{
		super(paramClass);
		this.owner = paramClass1;
	}
}
