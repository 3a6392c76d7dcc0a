/*
 * Drives the login, registration and WeChat sign-in screens through Robolectric against a local
 * HTTP server, then checks the singleton UserLoginInfo and the server's state. Before each test
 * the login and AppState.imToken are cleared. After each test it waits for outstanding requests,
 * logs the IM client out and clears the token again, so no test sees another's session. Screens
 * are chained by taking the intent one activity started and building the next activity from it.
 * Replies arrive asynchronously, so the helpers poll the main looper in 10 ms steps for up to 500
 * rounds before failing.
 */
package com.zalrador.aka.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.ui.activity.AvtivityLogin;
import com.zalrador.aka.ui.activity.HomeActivity;
import com.zalrador.aka.ui.activity.LoginActivity;
import com.zalrador.aka.ui.activity.PhoneActivity;
import com.zalrador.aka.ui.activity.RegActivity;
import com.zalrador.aka.ui.activity.StartActivity;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;
import com.zalrador.aka.wxapi.WXEntryActivity;

import io.rong.imkit.RongIM;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The account screens (login, register) against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	/**
	 * Started once for the class and shared by every test in it.
	 */
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = UserCenterTest.startServer();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	@Before
	public void loggedOut() {
		// Both the login singleton and the IM token are static, so they outlive a test and are
		// reset before each one.
		UserLoginInfo.getInstance().clearData();
		AppState.imToken = null;
	}

	@After
	public void answered() throws Exception {
		// A login asks for the IM token (get_token) and connects the IM stand-in with it.
		UserCenterTest.awaitRequests();
		// Runs only after awaitRequests, so the token request and connect that a login triggers
		// have finished before the logout.
		RongIM.getInstance().logout();
		AppState.imToken = null;
	}

	@Test
	public void phoneLoginFromTheSplashReachesHomeAndSurvivesARestart() throws Exception {
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		// With no saved login the splash must start AvtivityLogin, and that intent is then used to
		// build the landing screen.
		Intent toLogin = nextStarted(splash);
		assertEquals(AvtivityLogin.class.getName(), toLogin.getComponent().getClassName());
		AvtivityLogin landing = Robolectric.buildActivity(AvtivityLogin.class, toLogin).setup().get();
		landing.findViewById(R.id.phonelogin).performClick();
		PhoneActivity form = Robolectric.buildActivity(PhoneActivity.class, nextStarted(landing)).setup().get();
		// Seed: 13800000003 (uid 1003) has the password viewer3pw.
		login(form, "13800000003", "viewer3pw");
		assertEquals(HomeActivity.class.getName(), nextStarted(form).getComponent().getClassName());
		assertEquals("1003", UserLoginInfo.getInstance().getUid());
		// The password is not stored in the preferences.
		assertFalse(form.getSharedPreferences("pwd", Activity.MODE_PRIVATE).contains("pwd"));

		// A restart: the memory is gone, the application restores the saved login.
		UserLoginInfo.setInstance(null);
		// With the in-memory login and token both gone, the login can only come back from what was
		// persisted.
		AppState.imToken = null;
		// Calls onCreate again on the existing application object, acting as a restart without a
		// new process.
		RuntimeEnvironment.getApplication().onCreate();
		assertTrue(UserLoginInfo.getInstance().isLogin());
		assertEquals("1003", UserLoginInfo.getInstance().getUid());
		splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		// With the restored login the splash goes straight to HomeActivity instead of the landing
		// screen.
		assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessage() throws Exception {
		LoginActivity form = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The password differs from the seeded one only in its last character, so the server
		// refuses it and its message appears in a ConfirmDialog.
		login(form, "13800000003", "viewer3px");
		assertEquals("wrong phone number or password", message(confirmDialog()));
		assertFalse(UserLoginInfo.getInstance().isLogin());
	}

	@Test
	public void aNewUserRegistersWithAnSmsCodeAndThenLogsIn() throws Exception {
		String phone = "13900000077";
		RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
		((EditText) reg.findViewById(R.id.reg_phone)).setText(phone);
		reg.findViewById(R.id.reg_verification_code_tips).performClick();
		String code = null;
		// The code is requested asynchronously. The server's map is read under the server state's
		// own lock, keyed by the phone plus ":1", for up to about five seconds.
		for (int i = 0; i < 500 && code == null; i++) {
			synchronized (server.getState()) {
				code = server.getState().codes.get(phone + ":1");
			}
			Thread.sleep(10);
		}
		assertNotNull("no code sent", code);
		((EditText) reg.findViewById(R.id.reg_verification_code)).setText(code);
		((EditText) reg.findViewById(R.id.reg_pwd)).setText("newpass1");
		reg.findViewById(R.id.reg_btn).performClick();
		// Registration has already logged the user in while the confirm dialog shows, so the uid
		// is read before dismissing it. Only the positive button then starts HomeActivity.
		ConfirmDialog done = confirmDialog();
		String uid = UserLoginInfo.getInstance().getUid();
		assertTrue(UserLoginInfo.getInstance().isLogin());
		done.findViewById(R.id.confirm_dialog_positive).performClick();
		assertEquals(HomeActivity.class.getName(), nextStarted(reg).getComponent().getClassName());

		// Logging out locally and back in with the new password must give the same uid, which
		// shows the account was kept by the server.
		UserLoginInfo.getInstance().clearData();
		PhoneActivity form = Robolectric.buildActivity(PhoneActivity.class).setup().get();
		login(form, phone, "newpass1");
		assertEquals(HomeActivity.class.getName(), nextStarted(form).getComponent().getClassName());
		assertEquals(uid, UserLoginInfo.getInstance().getUid());
	}

	@Test
	public void aPasswordOfOtherCharactersIsRefusedAndNothingIsSent() throws Exception {
		// The server would take this password; the login screen refuses it before sending.
		synchronized (server.getState()) {
			// The user is added directly to the server's state under its lock, so the password is
			// valid there and any refusal must come from the client.
			server.getState().newUser("13900000088", "abc_12");
		}
		LoginActivity form = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(form, "13900000088", "abc_12");
		ShadowLooper.idleMainLooper();
		// The refusal dialog is already the latest one right after the click, before any reply
		// could have arrived.
		assertEquals("密码格式有误，只能为数字、字母", message((Dialog) ShadowDialog.getLatestDialog()));
		// About 300 ms more of looper draining gives any request that was sent time to be
		// answered. Still no login and a single dialog mean nothing was sent.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(UserLoginInfo.getInstance().isLogin());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void aCancelledWechatSignInLogsNobodyIn() throws Exception {
		// The device's Android ID, which a guest login would send.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c41d07e3b68");
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
		int users;
		synchronized (server.getState()) {
			// The user count taken before the click. An equal count after the cancelled sign-in
			// shows the server created no account.
			users = server.getState().users.size();
		}
		screen.get().findViewById(R.id.login_weixin).performClick();
		assertEquals(WXEntryActivity.class.getName(), nextStarted(screen.get()).getComponent().getClassName());
		// The user cancels in WeChat: its wxapi screen keeps the answer, no code, for the login screen.
		SendAuth.Resp cancelled = new SendAuth.Resp();
		cancelled.errCode = -2;
		WXEntryActivity.lastResp = cancelled;
		// Pause and resume act as the return from WeChat. The assertions below expect the kept
		// reply to be handled at that point.
		screen.pause().resume();
		UserCenterTest.awaitRequests();
		assertFalse(UserLoginInfo.getInstance().isLogin());
		synchronized (server.getState()) {
			assertEquals(users, server.getState().users.size());
		}
	}

	/**
	 * Works for both LoginActivity and PhoneActivity, whose layouts must both provide these three
	 * ids.
	 */
	private static void login(Activity form, String phone, String password) {
		((EditText) form.findViewById(R.id.login_username_input)).setText(phone);
		((EditText) form.findViewById(R.id.login_password_input)).setText(password);
		form.findViewById(R.id.login_btn_text).performClick();
	}

	/** The next activity the given one starts, waiting for the server's reply (or the splash). */
	private static Intent nextStarted(Activity activity) throws InterruptedException {
		// getNextStartedActivity consumes the intent, so each call yields the next start. The
		// looper is drained first so that a reply handled there has had the chance to start it.
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("nothing started");
	}

	/** The message dialog shown once the server has answered. */
	private static ConfirmDialog confirmDialog() throws InterruptedException {
		// Only a ConfirmDialog that is still showing counts, so a dismissed or different dialog is
		// skipped until the answer arrives.
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog instanceof ConfirmDialog && dialog.isShowing()) {
				return (ConfirmDialog) dialog;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no dialog");
	}

	private static String message(Dialog dialog) {
		// Needs only a layout with confirm_dialog_message, which lets the format test read its
		// dialog without casting to ConfirmDialog.
		return ((TextView) dialog.findViewById(R.id.confirm_dialog_message)).getText().toString();
	}
}
