/*
 * Tests three MiscUtils helpers under Robolectric: phone-number checks, the login parameter map
 * filled from the UserLoginInfo singleton, and the network type; tearDown resets that singleton,
 * the only state the tests share.
 */
package com.zalrador.aka.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zalrador.aka.bean.login.UserLoginInfo;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MiscUtilsTest {

	@After
	public void tearDown() {
		// Resetting here keeps the uid and token that one test sets from being seen by the next.
		UserLoginInfo.setInstance(null);
	}

	@Test
	public void phoneNumberMustBeElevenDigitsStartingWithOne() {
		assertTrue(MiscUtils.isValidPhoneNumber("13812345678"));
		// Each failing case breaks one rule: ten digits, a leading 2, or a letter; null must give
		// false rather than throw.
		assertFalse(MiscUtils.isValidPhoneNumber("1381234567"));
		assertFalse(MiscUtils.isValidPhoneNumber("23812345678"));
		assertFalse(MiscUtils.isValidPhoneNumber("1381234567a"));
		assertFalse(MiscUtils.isValidPhoneNumber(null));
	}

	@Test
	public void loginParamsAreAFreshMapWithUidAndToken() {
		UserLoginInfo.getInstance().setUid("7");
		UserLoginInfo.getInstance().setToken("abc");

		HashMap<String, String> params = MiscUtils.getLoginParams();
		assertEquals("7", params.get("uid"));
		assertEquals("abc", params.get("token"));
		// A key added to the returned map must not show up in the next call, so each call has to
		// build a new map.
		params.put("channel_code", "0");
		assertNull(MiscUtils.getLoginParams().get("channel_code"));
	}

	@Test
	public void networkTypeIsMinusOneWithoutNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		// Robolectric starts with an active network, so a type other than -1 is expected before
		// the network is removed.
		assertTrue(MiscUtils.getNetworkType(context) != -1);

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(-1, MiscUtils.getNetworkType(context));
	}
}
