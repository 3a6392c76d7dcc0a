/*
 * Stand-in for the Cocos2d-x helper (org.cocos2dx.lib.Cocos2dxHelper): init and the pause/resume
 * calls of the live rooms, and the listener the rooms implement for calls from the scene. The
 * stand-in scene (see Cocos2dxRenderer) has no sound, sensors or assets to set up or pause, and
 * makes no calls back to the listener.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {

	/** Calls from the scene to the screen that shows it. */
	public interface Cocos2dxHelperListener {
		void showDialog(String title, String message);

		void showEditTextDialog(String title, String content, int maxLength, int uid, int yluid, int type);

		void showUserTipsDialog(String uid, String nickname, short sex, int level, int numid, String intro,
				String appface, int vipLevel, int isAdmin);

		void runOnGLThread(Runnable runnable);

		void addFollowRoom(String uid);

		void getFocusState(int uid);

		void sendLike(int uid);

		void focusStatusByUserId(int roomId, short status, int fusion, int topMember, int weeklyRank,
				int total);

		void addFollow(int uid, int otherUid);

		void sendThumbsup(int uid);

		void showTipsString(String tips);

		void jumpToRoom(int uid, int numid, String appface, String nickname, int slot, String pullStream,
				String roombg, String shareAddr);

		void showRocketEffects(int type);

		void openTreasureBox(String data);
	}

	public static void init(Activity activity) {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}
}
