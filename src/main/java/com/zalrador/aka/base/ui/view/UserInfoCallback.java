package com.zalrador.aka.base.ui.view;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;

import io.rong.imlib.model.Conversation;

/**
 * Description:获取用户中心的回调
 */
final class UserInfoCallback extends com.zalrador.aka.http.JsonResponseHandler {
  final LiveMsgConvertActivity activity;

	UserInfoCallback(LiveMsgConvertActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	/**
	 * On result 1, stores the data in myInfo. Private chats then call fetchAnchorSpace and system chats
	 * loadHistoryMessages with true, while other types and failures do nothing further.
	 */
	@Override
	public final void onResponse(HttpBaseResponse
        httpbaseresponse) {
		if (httpbaseresponse.getResult() == 1) {
			UserCenterResponse userCenterResponse =
					(UserCenterResponse) httpbaseresponse;
			this.activity.myInfo = userCenterResponse.getData();
			if (this.activity.conversationType == Conversation.ConversationType.PRIVATE) {
				this.activity.fetchAnchorSpace();
			} else if (this.activity.conversationType ==
					Conversation.ConversationType.SYSTEM) {
				this.activity.loadHistoryMessages(
						true);
			}
		}
	}
}
