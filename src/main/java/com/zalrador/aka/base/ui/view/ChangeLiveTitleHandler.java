/*
 * Parses the reply to the room-title change request that StartLiveDialog sends into the given
 * class; onResponse reads the result and leaves the dialog unchanged.
 */
package com.zalrador.aka.base.ui.view;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class ChangeLiveTitleHandler extends JsonResponseHandler {

	final StartLiveDialog dialog;

	ChangeLiveTitleHandler(StartLiveDialog dialog, Class pojoclass) {
        super(pojoclass);
        this.dialog = dialog;
    }

	@Override
	public final void onResponse(HttpBaseResponse httpbaseresponse) {
		httpbaseresponse.getResult();
	}

}
