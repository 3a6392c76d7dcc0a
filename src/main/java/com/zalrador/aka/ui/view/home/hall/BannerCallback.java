/*
 * Handles the banner request's reply by switching the fragment's rolling banner header on or off.
 * Result code 1 with a non-empty data list shows the banner and hands it that list. A null or
 * empty list, any other result code or a request error hides the banner instead.
 */
package com.zalrador.aka.ui.view.home.hall;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.home.hall.BannerResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class BannerCallback extends JsonResponseHandler {
	final HallFragment fragment;

	BannerCallback(HallFragment fragment, Class<BannerResponse> responseClass) {
		super(responseClass);
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			BannerResponse bannerResponse = (BannerResponse) response;
			if (bannerResponse == null
					|| bannerResponse.getData() == null
					|| bannerResponse.getData().size() <= 0) {
				fragment.bannerView.setDisPlay(false);
			} else {
				fragment.bannerView.setDisPlay(true);
				fragment.bannerView.setSource(bannerResponse.getData());
			}
		} else {
			fragment.bannerView.setDisPlay(false);
		}
	}

	@Override
	public final void onError(Throwable throwable) {
		fragment.bannerView.setDisPlay(false);
	}
}
