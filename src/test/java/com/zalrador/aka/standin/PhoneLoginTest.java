package com.zalrador.aka.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.b.a.a.aa;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.login.LoginResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's HTTP plumbing (HttpHelper, JsonResponseHandler) against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = UserCenterTest.startServer();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	@Test
	public void aWrongPasswordGetsTheFailureResult() throws Exception {
		assertEquals("Urls was set up before this test", server.getPrefix() + "/x", Urls.buildUrl("/x"));
		final HttpBaseResponse[] got = new HttpBaseResponse[1];
		HashMap<String, String> params = new HashMap<String, String>();
		// Seed: 13800000003 has the password viewer3pw.
		params.put("phone", "13800000003");
		params.put("password", "viewer3p");
		HttpHelper.sendRequest(Urls.buildUrl("/passport/phone_login"), new aa(params),
				new JsonResponseHandler(LoginResponse.class) {
					@Override
					public void onResponse(HttpBaseResponse response) {
						got[0] = response;
					}
				});
		// The reply comes on a pool thread and is handed back through the main looper.
		for (int i = 0; i < 1000 && got[0] == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertNotNull("no reply", got[0]);
		assertEquals(0, got[0].getResult());
	}
}
