/*
 * Runnable that updates the logged-in user's room record after a gift is sent: it finds the user,
 * then the gift entry matching giftId, raises both totals and adds the user to sortedUsers.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;

final class GiftSendUpdateTask implements Runnable {
	final LiveActivity2 activity;
	private final int giftId;
	private final int giftNum;

	GiftSendUpdateTask(LiveActivity2 liveActivity2, int giftId, int giftNum) {
		this.activity = liveActivity2;
		this.giftId = giftId;
		this.giftNum = giftNum;
	}

	@Override
	public final void run() {
		UserLoginInfo userLoginInfo = UserLoginInfo.getInstance();
		// Integer.parseInt throws NumberFormatException if the stored uid is not numeric.
		int userId = Integer.parseInt(userLoginInfo.getUid());
		//查找用户
		RoomUserInfo user = activity.findUserById(userId);
		boolean found = false;
		if (user != null) {
			for (GiftInfo gift : user.getGift_list()) {
				if (gift.getGift_id() != giftId) {
					continue;
				}
				int tempGiftNum = giftNum;
				user.setGift_num(tempGiftNum);//设置赠送数
				// The user total is taken from the gift entry's old total, not the user's.
				// Example: giftNum 5 and an entry total of 10 give a user total of 15 and an entry
				// total of 15, while gift_num is set to 5.
				user.setGift_total_num(tempGiftNum + gift.getGift_total_num());//设置总共赠送数
				gift.setGift_total_num(gift.getGift_total_num() + tempGiftNum);//设置赠送总数
				user.setGift_id(giftId);//设置送礼ID
				activity.sortedUsers.add(user);
				found = true;
				break;
			}
		}
		//当没有找到礼物时
		if (!found) {
			// found stays false both when the user is missing and when no gift matches; with no
			// user, the parsed id is logged instead.
			Log.e("sym", "sendGift--can not find gift gift id:" + giftId + ",uid:" + (user != null ? user.getUid() : userId));
		}
	}
}
