/*
 * Stand-in for the Cocos2d-x renderer (org.cocos2dx.lib.Cocos2dxRenderer) with the live room's
 * scene calls. The engine and its native scene are not part of this build: each native* call the
 * app makes is a plain Java static method that keeps a record of what reached the scene (the
 * call's name and arguments), so a run can show that a chat line, gift, entrance or follow got as
 * far as the renderer. Nothing is drawn.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike Cocos2d-x's renderer, this class does not implement GLSurfaceView.Renderer, so it cannot
 * be handed to setRenderer.
 */
public class Cocos2dxRenderer {

	/** One call that reached the scene: its name and its arguments in order. */
	public static final class Call {
		public final String name;
		public final List<Object> args;

		Call(String name, Object[] args) {
			this.name = name;
			// Arrays.asList wraps the varargs array without copying, so args is fixed-size: add or
			// remove throws UnsupportedOperationException.
			this.args = Arrays.asList(args);
		}

		@Override
		public String toString() {
			// Gives, for example, nativeSbLeaveRoom[0, 12, 34], as List.toString puts the
			// arguments in brackets.
			return name + args;
		}
	}

	/**
	 * Shared by every thread that calls the scene; all reads and writes lock on this list, and
	 * nothing clears it, so it grows for the life of the process.
	 */
	private static final List<Call> calls = new ArrayList<Call>();

	private static void record(String name, Object... args) {
		synchronized (calls) {
			calls.add(new Call(name, args));
		}
	}

	/** The calls that reached the scene so far, oldest first. */
	public static List<Call> getCalls() {
		synchronized (calls) {
			// A copy is returned so callers can iterate while other threads keep recording; the
			// Call objects themselves are shared, not copied.
			return new ArrayList<Call>(calls);
		}
	}

	/** Sets up the room's scene. The stand-in's scene has nothing to load, so it is ready at once. */
	public static boolean nativeInitLayout(int roomId, String appFace, int type, int reserved, int uid) {
		record("nativeInitLayout", roomId, appFace, type, reserved, uid);
		return true;
	}

	public static void nativeConnectOk() {
		record("nativeConnectOk");
	}

	public static void nativeResume() {
		record("nativeResume");
	}

	public static void nativeReleaseAll() {
		record("nativeReleaseAll");
	}

	public static void nativeShowChatView() {
		record("nativeShowChatView");
	}

	public static void nativeHideChatView() {
		record("nativeHideChatView");
	}

	public static void nativeEnterRoom(int ret, int uid, int roomId, String appface, String nickname, int gold,
			int giftNum, int thumbsNum, int charmNum, int money, List<?> giftList, int level, int numid, int sex,
			String intro, int isFollow, int isOnline, int masterInRoom, int vipLevel, int barrageFree,
			int banSecond, int isAdmin, int rocketSeconds) {
		record("nativeEnterRoom", ret, uid, roomId, appface, nickname, gold, giftNum, thumbsNum, charmNum, money,
				giftList, level, numid, sex, intro, isFollow, isOnline, masterInRoom, vipLevel, barrageFree,
				banSecond, isAdmin, rocketSeconds);
	}

	public static void nativeAllRoomInfo(int ret, int roomId, int uid, String appface, int inRoom, int isRobot,
			String nickname, int gold, int giftNum, int thumbsNum, int charmNum, int money, List<?> giftList,
			int level, int numid, int sex, String intro, int vipLevel, int barrageFree, int banSecond,
			int isAdmin) {
		record("nativeAllRoomInfo", ret, roomId, uid, appface, inRoom, isRobot, nickname, gold, giftNum,
				thumbsNum, charmNum, money, giftList, level, numid, sex, intro, vipLevel, barrageFree, banSecond,
				isAdmin);
	}

	public static void nativeSbEnterRoom(int ret, int roomId, int uid, String appface, int isRobot,
			String nickname, int gold, int giftNum, int thumbsNum, int charmNum, int money, List<?> giftList,
			int level, int numid, int sex, String intro, int vipLevel, int barrageFree, int banSecond,
			int isAdmin) {
		record("nativeSbEnterRoom", ret, roomId, uid, appface, isRobot, nickname, gold, giftNum, thumbsNum,
				charmNum, money, giftList, level, numid, sex, intro, vipLevel, barrageFree, banSecond, isAdmin);
	}

	public static void nativeSbLeaveRoom(int ret, int roomId, int uid) {
		record("nativeSbLeaveRoom", ret, roomId, uid);
	}

	public static void nativeAddChatMsg(int ret, int roomId, int uid, String msg) {
		record("nativeAddChatMsg", ret, roomId, uid, msg);
	}

	public static void nativeAddAChat(String msg, int uid) {
		record("nativeAddAChat", msg, uid);
	}

	public static void nativeSendScrollMsg(int ret, int roomId, int uid, String msg) {
		record("nativeSendScrollMsg", ret, roomId, uid, msg);
	}

	public static void nativeAddMyGift(int uid, int giftId, int giftNum, int giftTotalNum) {
		record("nativeAddMyGift", uid, giftId, giftNum, giftTotalNum);
	}

	public static void nativeSendGift(int ret, int roomId, int uid, int giftId, int giftNum, int giftTotalNum,
			int charmNum, int money, int level, int giftWinCoin, int giftMultiple) {
		record("nativeSendGift", ret, roomId, uid, giftId, giftNum, giftTotalNum, charmNum, money, level,
				giftWinCoin, giftMultiple);
	}

	public static void nativeSbSendGift(int ret, int roomId, int uid, int giftId, int giftTotalNum, int giftNum,
			int gold, int money, int charmNum, int level, int errorId) {
		record("nativeSbSendGift", ret, roomId, uid, giftId, giftTotalNum, giftNum, gold, money, charmNum, level,
				errorId);
	}

	public static void nativeDeleteGiftTotalNum(int ret, int roomId, int uid) {
		record("nativeDeleteGiftTotalNum", ret, roomId, uid);
	}

	public static void nativeShowBoxCoinNum(int bonus) {
		record("nativeShowBoxCoinNum", bonus);
	}

	public static void nativeSendThumbsUp(int ret, int roomId, int uid, int thumbsNum) {
		record("nativeSendThumbsUp", ret, roomId, uid, thumbsNum);
	}

	public static void nativeSbSendThumbsUp(int ret, int roomId, int uid, int gold, int money, int charmNum,
			int errorId) {
		record("nativeSbSendThumbsUp", ret, roomId, uid, gold, money, charmNum, errorId);
	}

	public static void nativeGetPlayerInfoByroomId(int ret, int roomId, int uid, int gold, int money,
			int thumbsNum, int charmNum, List<?> giftList, int level) {
		record("nativeGetPlayerInfoByroomId", ret, roomId, uid, gold, money, thumbsNum, charmNum, giftList, level);
	}

	public static void nativeSbFocus(int ret, int roomId, int followUid, int uid) {
		record("nativeSbFocus", ret, roomId, followUid, uid);
	}

	public static void nativeGetFocusById(int ret, int uid, int clickUid, short isFollow, int followNum,
			int fansNum, int charmNum, int pos) {
		record("nativeGetFocusById", ret, uid, clickUid, isFollow, followNum, fansNum, charmNum, pos);
	}

	public static void nativeSetFocusStatusById(int uid, short status) {
		record("nativeSetFocusStatusById", uid, status);
	}

	public static void nativeSetAdmin(int ret, int uid, int roomId, char flag) {
		record("nativeSetAdmin", ret, uid, roomId, flag);
	}

	public static void nativeSendRocket(String sendName, int roomId, String receiveName, int seconds) {
		record("nativeSendRocket", sendName, roomId, receiveName, seconds);
	}

	public static void nativeSendFireWork(int rid, int nid, String hsg, String rmg, String rmn, String psm,
			String sad, int slt, int tig, int ttm, String snn, String rnn, String raf) {
		record("nativeSendFireWork", rid, nid, hsg, rmg, rmn, psm, sad, slt, tig, ttm, snn, rnn, raf);
	}

	public static void nativeFireWorkRemainSeconds(int remainSeconds, String sign) {
		record("nativeFireWorkRemainSeconds", remainSeconds, sign);
	}
}
