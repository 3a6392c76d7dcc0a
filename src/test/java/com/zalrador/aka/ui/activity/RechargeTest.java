package com.zalrador.aka.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import com.zalrador.aka.R;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;
import com.zalrador.aka.wxapi.WXPayEntryActivity;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Recharging gold (UserCenterGoldDetailActivity) and buying VIP (UsercenterVipRootActivity) against the HTTP and Alipay stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	private StandInServer server;

	@Before
	public void logIn() throws Exception {
		server = UserCenterTest.startServerAs("1003");
	}

	@After
	public void stop() throws Exception {
		server.stop();
	}

	@Test
	public void anAlipayOrWeChatRechargeEndsUnpaidAndSaysSo() throws Exception {
		// As the user centre opens it: the coins the profile showed.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterGoldDetailActivity.class);
		// The same extra the user centre sets; the balance text must still read 200 after the
		// unpaid recharge.
		intent.putExtra("coin", 200);
		final UserCenterGoldDetailActivity activity = Robolectric.buildActivity(UserCenterGoldDetailActivity.class, intent)
				.setup().get();
		final ListView prices = (ListView) activity.findViewById(R.id.lv_recharge);
		UserCenterTest.await("price list", new Callable<Boolean>() {
			public Boolean call() {
				// More than one row is needed because row 0 is a header.
				return prices.getAdapter().getCount() > 1;
			}
		});
		// The payment method is chosen first; clicking a price then starts the payment.
		activity.findViewById(R.id.recharge_aiply).performClick();
		// Row 0 is the header; row 1 is the first price.
		prices.performItemClick(null, 1, 1);
		UserCenterTest.await("pay result", new Callable<Boolean>() {
			public Boolean call() {
				return "用户中途取消".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(activity.isFinishing());
		assertEquals("200", ((android.widget.TextView) activity.findViewById(R.id.mykbnumbertext)).getText().toString());

		// WeChat (installed) answers by opening WXPayEntryActivity.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(weChat);
		// Clears the Alipay toast so the WeChat check below cannot pass on the earlier run's text.
		ShadowToast.reset();
		activity.findViewById(R.id.userinfo_wechat).performClick();
		prices.performItemClick(null, 1, 1);
		// A one-element array lets the anonymous Callable hand the intent back to the test.
		final Intent[] answer = new Intent[1];
		UserCenterTest.await("WeChat's answer", new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so it is kept in answer
				// once it is seen.
				answer[0] = shadowOf(activity).getNextStartedActivity();
				return answer[0] != null;
			}
		});
		// Building the activity from that intent lets it handle the payment answer, which raises
		// the cancel toast.
		Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
		assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast());
		assertFalse(WXPayEntryActivity.paySucceeded);
	}

	@Test
	public void aVipOfferOnTheServersPageEndsUnpaid() throws Exception {
		HomeActivity home = UserCenterTest.openUserCenterTab();
		home.findViewById(R.id.item_layout_vip_usercenter).performClick();
		UsercenterVipRootActivity vip = Robolectric.buildActivity(UsercenterVipRootActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ShadowWebView page = shadowOf((WebView) vip.findViewById(R.id.webviewvip));
		String url = page.getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.getPrefix() + "/shop/buy_vip?"));
		// Seed: the first offer is 600 coins for 6. Its button calls the bridge, which a page reaches only
		// through annotated methods.
		String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(html, html.contains("javatojs.onPayCallback(600, 6, 201)"));
		Object bridge = page.getJavascriptInterface("javatojs");
		// getMethod finds only public methods with exactly these parameter types: int, float and
		// int.
		Method pay = bridge.getClass().getMethod("onPayCallback", int.class, float.class, int.class);
		// Only methods carrying this annotation are callable from a page, so the bridge must have
		// it.
		assertNotNull(pay.getAnnotation(JavascriptInterface.class));
		// 6f matches the float parameter and opens rechargeDialog as the page's button would.
		pay.invoke(bridge, 600, 6f, 201);
		Button alipay = (Button) vip.rechargeDialog.findViewById(R.id.dialog_more_report);
		assertEquals("支付宝", alipay.getText().toString());
		alipay.performClick();
		UserCenterTest.await("pay result", new Callable<Boolean>() {
			public Boolean call() {
				return "用户中途取消".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
