/*
 * Logs a seeded phone user in through PhoneActivity, waits until the app reports its IM
 * connection, then has the IM client report a sign-in of the same uid elsewhere. The kicked-out
 * screen is built from the intent the app started. Its button must go back to the login landing
 * marked as a kick-out, clear the in-memory login and both preference files, and finish the
 * screen. nextStarted drains the application's queue of started activities, so intents for other
 * screens are skipped and lost.
 */
package com.zalrador.aka.rongim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.activity.AvtivityLogin;
import com.zalrador.aka.ui.activity.ElseWhereLoginActivity;
import com.zalrador.aka.ui.activity.HomeActivity;
import com.zalrador.aka.ui.activity.PhoneActivity;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import io.rong.imlib.RongIMClient;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Kicked out: the account signs in on another client while logged in and connected here, against
 * the HTTP and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class KickOutTest {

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
		UserLoginInfo.getInstance().clearData();
		// AppState fields are static and outlive a test, so they are reset here along with the
		// login.
		AppState.imConnected = false;
		AppState.imToken = null;
	}

	@Test
	public void aSignInElsewhereOpensTheKickedOutScreenWhoseButtonLogsOut() throws Exception {
		// Seed: 13800000003 (uid 1003) has the password viewer3pw.
		PhoneActivity form = Robolectric.buildActivity(PhoneActivity.class).setup().get();
		((EditText) form.findViewById(R.id.login_username_input)).setText("13800000003");
		((EditText) form.findViewById(R.id.login_password_input)).setText("viewer3pw");
		form.findViewById(R.id.login_btn_text).performClick();
		nextStarted(HomeActivity.class);
		// HomeActivity starts before the IM connection completes, so this loop polls
		// AppState.imConnected for up to about five seconds.
		for (int i = 0; i < 500 && !AppState.imConnected; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue("IM not connected", AppState.imConnected);

		// Reports a login of uid 1003 elsewhere; one looper pass lets the app react, and
		// getInstance returning null shows the client was dropped.
		RongIMClient.connectElsewhere("1003");
		ShadowLooper.idleMainLooper();
		assertNull(RongIMClient.getInstance());
		ElseWhereLoginActivity kicked = Robolectric.buildActivity(ElseWhereLoginActivity.class,
				nextStarted(ElseWhereLoginActivity.class)).setup().get();

		// The button on the kicked-out screen triggers the logout and the return to the login
		// landing that the assertions below check.
		kicked.findViewById(R.id.showbtn).performClick();
		Intent toLogin = nextStarted(AvtivityLogin.class);
		assertTrue(toLogin.getBooleanExtra("kick_out", false));
		assertFalse(UserLoginInfo.getInstance().isLogin());
		assertTrue(kicked.getSharedPreferences("login_params", Context.MODE_PRIVATE).getAll().isEmpty());
		// isFinishing is checked only after 300 ms of main-looper time has run, so the screen
		// closes after a delay rather than at the click.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertTrue(kicked.isFinishing());
		// The userLoginFlag key is kept in a preference file apart from login_params, so it is
		// checked on its own.
		assertFalse(kicked.getSharedPreferences("aka_shareperfrence", Context.MODE_PRIVATE).contains("userLoginFlag"));
	}

	/** The next activity of the given class started, skipping others, waiting for the server's reply. */
	private static Intent nextStarted(Class<?> type) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			Intent intent;
			// Every pending intent is consumed, so one for a different class is dropped and a
			// later call cannot find it.
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (intent.getComponent().getClassName().equals(type.getName())) {
					return intent;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError(type.getSimpleName() + " not started");
	}
}
