/*
 * Handles the conversation buy click by checking connectivity first, then the current user's coin
 * balance, and only then asking the activity to send a gift.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

final class ConversationBuyClickListener implements View.OnClickListener{

	final ConversationMsActivity activity;
	
	ConversationBuyClickListener(ConversationMsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(MiscUtils.getNetworkType(activity)==-1){
			//网络不稳定
			MiscUtils.showToast(activity.getApplicationContext(), "网络不稳定,请检查网络");
		}else if(activity.currentUser.getCoin()>=2){	
			activity.sendGift();
		}else{
			MiscUtils.showToast(activity.getApplicationContext(), "钻石不足,请充值");
		}
		
	}

}
