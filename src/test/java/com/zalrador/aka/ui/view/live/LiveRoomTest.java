package com.zalrador.aka.ui.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.GiftbannerViewItemLayout;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.http.GetGiftListResponse;
import com.zalrador.aka.bean.http.msg.IMUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.tcp.send.LoginPacket;
import com.zalrador.aka.ffmpeg.ui.service.PlayerService;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.tcp.TcpClient;
import com.zalrador.aka.ui.activity.LiveActivity;
import com.zalrador.aka.ui.activity.LiveActivity2;
import com.zalrador.aka.ui.activity.StartActivityTest;
import com.zalrador.aka.ui.view.msg.MessageListAdapter;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Watching a room through LiveActivity against the server stand-in (seed: viewer 1003, room 1001). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

	private StandInServer server;
	private LiveActivity activity;
	private LiveMasterLayout layout;

	@Before
	public void openRoomFromTheHall() throws Exception {
		server = UserCenterTest.startServer();
		// TcpClient.release stops its keep-alive thread with Thread.stop, which Android refuses
		// but the JVM carries out; the app's crash handler would then end the whole test run.
		Thread.setDefaultUncaughtExceptionHandler(null);
		UserCenterTest.logIn("1003");
		UserLoginInfo.getInstance().setNickname("Viewer");
		// What the hall puts in the intent for room 1001 (slot 1; no chat address cached yet).
		HallMasterData room = new HallMasterData();
		room.setRoomid("1001");
		room.setNumid("100101");
		room.setSlot(1);
		room.setNickname("Anchor Lin");
		room.setPull_stream("rtmp://localhost/live/1001");
		Bundle bundle = new Bundle();
		bundle.putSerializable("hall_master_data", room);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
		intent.putExtra("hall_master_bundle", bundle);
		final int before = Cocos2dxRenderer.getCalls().size();
		activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
		layout = (LiveMasterLayout) activity.findViewById(R.id.live_master_layout);
		await("chat login", new Callable<Boolean>() {
			public Boolean call() {
				// nativeEnterRoom(ret, uid, roomId, ...)
				return activity.isMuted() && sceneGot("nativeEnterRoom", before, 1, 1003, 2, 1001);
			}
		});
	}

	@After
	public void leave() throws Exception {
		UserCenterTest.awaitRequests();
		TcpClient.getInstance().release();
		MessageObserver.getInstance().unregisterAllObserver();
		server.stop();
	}

	@Test
	public void theRoomOpensWithItsAudienceCounted() throws Exception {
		// The bottom bar is free on entry: the chat input bar shows only once asked for.
		assertFalse(layout.findViewById(R.id.live_conversation_bottom).isShown());
		final TextView online = (TextView) activity.findViewById(R.id.live_online_num);
		// The room info (10001) lists who is in: only this viewer, as the anchor has not come in.
		await("audience count", new Callable<Boolean>() {
			public Boolean call() {
				return "1  人".equals(online.getText().toString());
			}
		});
	}

	@Test
	public void theAnchorAwayPlaysOfflineUntilHeIsBackAndEndLiveEndsTheRoom() throws Exception {
		// The device runs the player service the room starts; the anchor is away at entry.
		final ServiceController<PlayerService> player = Robolectric.buildService(PlayerService.class).create();
		final View offline = activity.findViewById(R.id.live_master_offline);
		awaitPlayer(player, PlayerService.State.OFFLINE, offline, true);
		Socket anchor = chatLogin(server, 1001);
		awaitPlayer(player, PlayerService.State.FIRST_PLAYING, offline, false);
		// The anchor's connection drops (10008) and he logs in again: the live goes on.
		anchor.close();
		awaitPlayer(player, PlayerService.State.OFFLINE, offline, true);
		anchor = chatLogin(server, 1001);
		awaitPlayer(player, PlayerService.State.FIRST_PLAYING, offline, false);
		StartActivityTest.post(server, "/anchor/end_live", "uid=1001&token=tok-1001&roomid=1001");
		await("live end", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof LiveEndDialog && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		anchor.close();
	}

	/** A user's app logs in to room 1001's chat; returns once the server has answered. */
	public static Socket chatLogin(StandInServer server, int uid) throws Exception {
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getChatPort());
		socket.getOutputStream().write(LoginPacket.encodeTokenPacket(uid, 1001, "tok-" + uid));
		socket.getInputStream().read();
		return socket;
	}

	/** Runs the player service's starts, as the device would, until it and the offline view are as given. */
	private static void awaitPlayer(final ServiceController<PlayerService> player, final PlayerService.State state,
			final View offline, final boolean shown) throws Exception {
		await(state.toString(), new Callable<Boolean>() {
			public Boolean call() {
				for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
					player.withIntent(i).startCommand(0, 0);
				}
				return PlayerService.mState == state && offline.isShown() == shown;
			}
		});
	}

	@Test
	public void aSwipeToTheNextRoomKeepsThePrivateMessageDot() throws Exception {
		HallMasterData next = new HallMasterData();
		next.setRoomid("1002");
		next.setNumid("100102");
		next.setSlot(2);
		next.setNickname("Anchor Zhao");
		next.setPull_stream("rtmp://localhost/live/1002");
		activity.onLiveSwitched(next);
		// A private message comes in (the IM hub's broadcast).
		activity.sendBroadcast(new Intent("action_receive_message"));
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.live_msg_tips_point2, shadowOf(layout.msgIcon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aChatLineComesBackFromTheServerToTheScene() throws Exception {
		final int before = Cocos2dxRenderer.getCalls().size();
		layout.sendInput.setText("hello room");
		layout.findViewById(R.id.live_conversation_send_btn).performClick();
		await("chat broadcast", new Callable<Boolean>() {
			public Boolean call() {
				for (Cocos2dxRenderer.Call c : Cocos2dxRenderer.getCalls().subList(before, Cocos2dxRenderer.getCalls().size())) {
					// nativeAddChatMsg(ret, roomId, uid, msg) is fed by the server's 10004 broadcast.
					if (c.name.equals("nativeAddChatMsg") && c.args.get(3).toString().contains("hello room")) {
						return true;
					}
				}
				return false;
			}
		});
		assertEquals("", layout.sendInput.getText().toString());
	}

	@Test
	public void theKeyboardsSendActionSendsTheChatLine() throws Exception {
		final int before = Cocos2dxRenderer.getCalls().size();
		layout.sendInput.setText("hi from the keyboard");
		// The soft keyboard's send key calls the editor listener without a KeyEvent.
		layout.sendInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
		await("chat broadcast", new Callable<Boolean>() {
			public Boolean call() {
				for (Cocos2dxRenderer.Call c : Cocos2dxRenderer.getCalls().subList(before, Cocos2dxRenderer.getCalls().size())) {
					if (c.name.equals("nativeAddChatMsg") && c.args.get(3).toString().contains("hi from the keyboard")) {
						return true;
					}
				}
				return false;
			}
		});
		assertEquals("", layout.sendInput.getText().toString());
	}

	@Test
	public void aGiftGoesOutOnlyWhenTheCoinsCoverIt() throws Exception {
		layout.findViewById(R.id.live_bottom_send_flower).performClick();
		final FlowerGiftDialog gifts = layout.giftPopup;
		// Seed: viewer 1003 has 200 coins; the gifts cost 10, 10, 100 and 500.
		await("gift list and balance", new Callable<Boolean>() {
			public Boolean call() {
				return gifts.pagerAdapter != null && "200".equals(gifts.goldNumView.getText().toString());
			}
		});
		final int before = Cocos2dxRenderer.getCalls().size();
		pick(gifts, 100);
		gifts.sendView.performClick();
		assertEquals("100", gifts.goldNumView.getText().toString());
		await("gift reply", new Callable<Boolean>() {
			public Boolean call() {
				// nativeSbSendGift(ret, roomId, uid, giftId, ...) from the server's 10005 reply.
				return sceneGot("nativeSbSendGift", before, 0, 0, 2, 1003, 3, 3);
			}
		});
		// The viewer's first gift of this kind still gets its banner.
		await("gift banner", new Callable<Boolean>() {
			public Boolean call() {
				for (int id : new int[] {R.id.giftbannerone, R.id.giftbannertwo, R.id.giftbannerthree}) {
					GiftbannerViewItemLayout banner = (GiftbannerViewItemLayout) activity.findViewById(id);
					if (banner.getUid() == 1003 && banner.getGiftId() == 3) {
						return true;
					}
				}
				return false;
			}
		});

		int sent = Cocos2dxRenderer.getCalls().size();
		pick(gifts, 500);
		gifts.sendView.performClick();
		assertEquals("钻石不足请充值", ShadowToast.getTextOfLatestToast());
		assertEquals("100", gifts.goldNumView.getText().toString());
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertTrue(!sceneGot("nativeSbSendGift", sent, 3, 4) && !sceneGot("nativeAddMyGift", sent, 1, 4));
	}

	@Test
	public void aBannerForSeveralGiftsAtOnceStaysShown() throws Exception {
		RoomUserInfo sender = new RoomUserInfo();
		sender.setUid("1002");
		sender.setGift_id(1);
		sender.setGift_num(3);
		sender.setGift_total_num(3);
		activity.showGiftBanner(sender);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		GiftbannerViewItemLayout banner = (GiftbannerViewItemLayout) activity.findViewById(R.id.giftbannerone);
		assertTrue(banner.getAlpha() == 1f && banner.getScaleX() == 1f && banner.getScaleY() == 1f);
	}

	@Test
	public void aMessageRowWithoutAnImConversationStillShowsItsText() {
		IMUserInfo row = new IMUserInfo();
		row.setUid("1009");
		row.setContent("see you later");
		List<IMUserInfo> rows = Arrays.asList(row);
		for (BaseAdapter adapter : new BaseAdapter[] {new LiveNotFollowMsgAdapter(activity, rows), new LiveFollowMsgAdapter(activity, rows),
				new MessageListAdapter(activity, rows)}) {
			View view = adapter.getView(0, null, null);
			assertEquals("see you later", ((TextView) view.findViewById(R.id.msg_list_item_autograph)).getText().toString());
		}
	}

	@Test
	public void offlineTheOtherRoomsChatRetryEndsOnceTheClientIsReleased() throws Exception {
		TcpClient.getInstance().release();
		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		final LiveActivity2 room = Robolectric.buildActivity(LiveActivity2.class).get();
		Thread retry = new Thread(new Runnable() {
			public void run() {
				room.onConnectStateChanged(false);
			}
		});
		retry.start();
		retry.join(8000);
		boolean ended = !retry.isAlive();
		retry.interrupt();
		assertTrue(ended);
	}

	/** Taps the gift of the given price on the first page of the gift pager. */
	private static void pick(FlowerGiftDialog gifts, int coin) {
		GridView grid = (GridView) gifts.pager.getChildAt(0);
		if (grid == null) {
			grid = (GridView) gifts.pagerAdapter.instantiateItem(gifts.pager, 0);
		}
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((GetGiftListResponse.Gift) grid.getAdapter().getItem(i)).getCoin() == coin) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no gift costs " + coin);
	}

	/** Whether the scene got, from call number from on, a call of that name with (index, value) args. */
	private static boolean sceneGot(String name, int from, int... indexValue) {
		List<Cocos2dxRenderer.Call> calls = Cocos2dxRenderer.getCalls();
		for (Cocos2dxRenderer.Call c : calls.subList(from, calls.size())) {
			boolean match = c.name.equals(name);
			for (int i = 0; match && i < indexValue.length; i += 2) {
				match = ((Number) c.args.get(indexValue[i])).intValue() == indexValue[i + 1];
			}
			if (match) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main looper until the condition holds (replies come on other threads). */
	private static void await(String what, Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out waiting for " + what);
	}
}
