/*
 * HTTP response handler for the popup's follow-list request. A result code of 1 passes the
 * response's data to onFollowListLoaded. A network error shows the fail_to_net string as a toast.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.msg.FansFollowListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class FansListCallback extends JsonResponseHandler {

	final LiveMessagePopup owner;

	FansListCallback(
			final LiveMessagePopup owner,
			final Class responseClass) {
		super(responseClass);
		this.owner = owner;
	}

	@Override
	public final void onResponse(final HttpBaseResponse response) {
		// Any other result code is ignored without a message, so the list keeps its previous
		// contents.
		if (response.getResult() == 1) {
			final FansFollowListResponse dataResponse = ((FansFollowListResponse) response);
			if (dataResponse != null) {
				final FansFollowListResponse.IMUserData dataUser = dataResponse.getData();
				owner.onFollowListLoaded(dataUser);
			}
		}
	}

	@Override
	public final void onError(final Throwable throwable) {
		MiscUtils.showToast(owner.context,
				owner.context.getString(R.string.fail_to_net));
	}
}
