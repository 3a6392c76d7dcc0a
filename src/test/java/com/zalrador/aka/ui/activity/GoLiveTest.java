package com.zalrador.aka.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.CameraManager;
import com.zalrador.aka.ffmpeg.StartVideo;
import com.zalrador.aka.render.SingleStepFilter;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.view.live.LiveRoomTest;
import com.zalrador.aka.ui.view.live.ShowLiveEndDialog;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import java.lang.reflect.Field;
import java.nio.FloatBuffer;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Going live as the anchor (WantToLiveActivity) against the HTTP, chat and native pusher stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {

	private StandInServer server;

	@Before
	public void logInAsAnchor() throws Exception {
		server = UserCenterTest.startServerAs("1001");
		// The device's cameras: a back one and a front one.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(1, front);
	}

	@After
	public void stop() throws Exception {
		UserCenterTest.awaitRequests();
		server.stop();
	}

	@Test
	public void aBroadcastStartsFromHomeAndEndsWithTips() throws Exception {
		// An earlier live of room 1001 had a viewer; then the anchor went on the air again and his app dropped out.
		LiveRoomTest.chatLogin(server, 1004).close();
		post("/anchor/end_live");
		LiveRoomTest.chatLogin(server, 1001).close();
		// Room 1001 is still live: home offers to continue it.
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		UserCenterTest.await("continue-live dialog", new Callable<Boolean>() {
			public Boolean call() {
				return home.liveDialog != null && home.liveDialog.isShowing();
			}
		});
		home.liveDialog.findViewById(R.id.confirm_dialog_positive).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(WantToLiveActivity.class.getName(), intent.getComponent().getClassName());

		final int before = Cocos2dxRenderer.getCalls().size();
		final WantToLiveActivity live = Robolectric.buildActivity(WantToLiveActivity.class, intent).setup().get();
		assertTrue(CameraManager.getInstance().isOpened());
		live.findViewById(R.id.live_switch_camera).performClick();
		assertFalse(CameraManager.getInstance().isFrontFacing());
		// The back camera's texture coordinates, not the front one's [0,1,0,0,1,1,1,0].
		assertEquals(FloatBuffer.wrap(new float[] {1, 0, 1, 1, 0, 0, 0, 1}), field(live.cameraRenderer, "textureBuffer"));
		assertTrue(live.startLiveDialog.isShowing());
		// The countdown, then the push and the chat login, which enters the anchor, by name, into the scene.
		goOnAir(live, "Evening songs", before, 1001, "Anchor Lin");
		assertEquals("800", live.jqNumberText.getText().toString());
		// The anchor's own danmu shows on his screen, under his name.
		UserCenterTest.await("room info", new Callable<Boolean>() {
			public Boolean call() {
				return live.selfRoomUser != null;
			}
		});
		live.findViewById(R.id.live_bottom_msg_input).performClick();
		live.findViewById(R.id.live_danmu_ico).performClick();
		((EditText) live.findViewById(R.id.live_conversation_send_input)).setText("Hello all");
		live.findViewById(R.id.live_conversation_send_btn).performClick();
		UserCenterTest.await("own danmu", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				View item = (View) field(live.danmuView, "lastItem");
				return item != null && "Anchor Lin".equals(((TextView) item.findViewById(R.id.danmu_item_title)).getText().toString());
			}
		});
		assertEquals(1001, live.roomId);
		assertTrue(StartVideo.getInstance().isResult());
		assertTrue(post("/home/livelist").contains("Evening songs"));
		// The pusher got the room's address; the camera records through the beautify filter. (The
		// host draws no GL frames, so none reach the encoder and the pusher here.)
		assertTrue(System.getProperty("aka.push.url").endsWith("/live/1001"));
		UserCenterTest.await("recording through the filter", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return field(live.cameraRenderer, "started").equals(true)
						&& field(live.cameraRenderer, "filter") instanceof SingleStepFilter;
			}
		});
		// A fan and a viewer won during this live.
		StartActivityTest.post(server, "/fans/follow", "uid=1002&token=tok-1002&follow_uid=1001");
		LiveRoomTest.chatLogin(server, 1003).close();

		// End it: back, confirm, and the tips of this live.
		live.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		live.exitDialog.findViewById(R.id.confirm_dialog_positive).performClick();
		UserCenterTest.await("end-of-live tips", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof ShowLiveEndDialog
						&& ShadowDialog.getLatestDialog().isShowing();
			}
		});
		String duration = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.showlivetime)).getText().toString();
		assertTrue(duration, duration.startsWith("本次直播时长0:00:"));
		assertEquals("新增 1 个粉丝", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.showlivefans)).getText().toString());
		assertEquals("累计 1 人看过", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.showliveread)).getText().toString());
		assertEquals(false, field(live.cameraRenderer, "started"));
		assertTrue(post("/anchor/live_status").contains("\"state\":0"));
	}

	@Test
	public void theHomeLiveButtonTakesAUserWithoutARoomOnTheAir() throws Exception {
		// Viewer 1004 has no room yet: nothing offers to continue one, and his first start opens room 1004.
		UserCenterTest.logIn("1004");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_tab_live).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(WantToLiveActivity.class.getName(), intent.getComponent().getClassName());
		final int before = Cocos2dxRenderer.getCalls().size();
		final WantToLiveActivity live = Robolectric.buildActivity(WantToLiveActivity.class, intent).setup().get();
		goOnAir(live, "My first live", before, 1004, "Viewer Chen");
		// The title sent before the first start names the new room.
		assertTrue(StartActivityTest.post(server, "/home/livelist", "uid=1004&token=tok-1004").contains("My first live"));
	}

	@Test
	public void backDuringTheCountdownPutsNothingOnTheAir() throws Exception {
		UserCenterTest.logIn("1004");
		ActivityController<WantToLiveActivity> controller = Robolectric.buildActivity(WantToLiveActivity.class).setup();
		final WantToLiveActivity live = controller.get();
		((EditText) live.startLiveDialog.findViewById(R.id.tolive_title)).setText("Evening songs");
		live.startLiveDialog.findViewById(R.id.tolive_btn1).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		UserCenterTest.await("live data", new Callable<Boolean>() {
			public Boolean call() {
				return live.anchorLive != null;
			}
		});
		// Back while the countdown runs closes the screen.
		live.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		live.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(live.isFinishing());
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		Thread.sleep(1000);
		// No chat login put room 1004 on the air.
		assertFalse(StartActivityTest.post(server, "/home/livelist", "uid=1004&token=tok-1004").contains("Evening songs"));
	}

	@Test
	public void startRepliesSlowerThanTheCountdownStillPutTheAnchorOnTheAir() throws Exception {
		UserCenterTest.logIn("1004");
		final int before = Cocos2dxRenderer.getCalls().size();
		WantToLiveActivity live = Robolectric.buildActivity(WantToLiveActivity.class).setup().get();
		UserCenterTest.awaitRequests();
		// The stand-in answers nothing while its state is held: 直播, then the whole countdown.
		synchronized (server.getState()) {
			live.startLiveDialog.findViewById(R.id.tolive_btn1).performClick();
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		}
		awaitEntry(live, before, 1004, "Viewer Chen");
	}

	/** The start dialog's title and 直播, the countdown, then the scene calls after {@code before} show the connect and the anchor's entry into his room. */
	private static void goOnAir(final WantToLiveActivity live, String title, final int before, final int uid, final String nickname) throws Exception {
		((EditText) live.startLiveDialog.findViewById(R.id.tolive_title)).setText(title);
		live.startLiveDialog.findViewById(R.id.tolive_btn1).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		UserCenterTest.await("live data", new Callable<Boolean>() {
			public Boolean call() {
				return live.anchorLive != null;
			}
		});
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		awaitEntry(live, before, uid, nickname);
	}

	private static void awaitEntry(final WantToLiveActivity live, final int before, final int uid, final String nickname) throws Exception {
		UserCenterTest.await("scene entry", new Callable<Boolean>() {
			public Boolean call() {
				List<Cocos2dxRenderer.Call> calls = Cocos2dxRenderer.getCalls();
				return calls.subList(before, calls.size()).toString().contains("nativeConnectOk[], nativeEnterRoom[0, " + uid + ", " + uid + ", " + live.appFace + ", " + nickname + ",");
			}
		});
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private String post(String path) throws Exception {
		return StartActivityTest.post(server, path, "uid=1001&token=tok-1001");
	}
}
