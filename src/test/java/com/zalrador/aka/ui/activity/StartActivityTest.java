/*
 * Drives the splash and home screens under Robolectric against one StandInServer started per class
 * from the shared seed, with the login state set by UserCenterTest.logIn before the screens are
 * built. Replies come back on other threads, so each test polls with waitFor, which idles the main
 * looper between checks. The After hook waits for the app's outstanding requests, so none is
 * handled during the next test. The static post helper acts as a second client that changes server
 * state (gifts, a live ended) before or between screen refreshes, and LiveRoomTest reuses it.
 */
package com.zalrador.aka.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.view.home.search.SearchActivity;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import io.rong.imkit.RongIM;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The program's start and the home screen, against the server stand-in seeded from seed.json. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/**
	 * Shared by every test in the class, so all of them read the same seeded data; it is started
	 * in BeforeClass and stopped in AfterClass.
	 */
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// UserCenterTest.startServer also sets the aka.server property, which is what sends the
		// app's requests to this server.
		server = UserCenterTest.startServer();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	@After
	public void answered() throws Exception {
		// Runs after every test, so replies to requests a test started are handled before the next
		// test logs in as another user.
		UserCenterTest.awaitRequests();
	}

	/** Runs the main looper until the condition holds (replies arrive on other threads). */
	private static void waitFor(String what, Condition condition) throws Exception {
		// At most 1000 rounds with a 10 ms sleep each, about ten seconds plus looper time. The
		// condition is checked before the first idle, so a condition that already holds returns at
		// once.
		for (int i = 0; i < 1000 && !condition.holds(); i++) {
			// Idling the main looper runs the callbacks that reply threads have posted, which is
			// how the condition can change between rounds.
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// Checked once more so that a timeout fails with the given message.
		assertTrue(what, condition.holds());
	}

	private interface Condition {
		boolean holds();
	}

	/** Starts the splash and returns what it opens once its 500 ms are up. */
	private static Intent splashTarget() throws Exception {
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// A one-element array, because the anonymous Condition can only capture final locals; it
		// keeps the intent once read.
		final Intent[] next = new Intent[1];
		waitFor("the splash opened nothing", new Condition() {
			@Override
			public boolean holds() {
				// Read only while nothing has been found: getNextStartedActivity removes the
				// intent from the queue, so a second read would return the following intent or
				// null and lose this one.
				if (next[0] == null) {
					next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				}
				// Requires both the started intent and the splash finishing, so the test sees the
				// splash hand over and close, not only open something.
				return next[0] != null && start.isFinishing();
			}
		});
		return next[0];
	}

	@Test
	public void loggedOutTheSplashOpensTheLoginScreen() throws Exception {
		Intent next = splashTarget();

		assertEquals(AvtivityLogin.class.getName(), next.getComponent().getClassName());
		// Defaults to false, so the assertion passes only if the splash put the flag in the
		// intent.
		assertTrue(next.getBooleanExtra("from_start_to_login", false));
	}

	@Test
	public void loggedInTheSplashOpensHomeWithTheHallListFromTheServerAndConnectsTheIm() throws Exception {
		// With a stored login in place before the splash is built, the splash chooses home instead
		// of login.
		UserCenterTest.logIn("1003");
		Intent next = splashTarget();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		// Home is built from the splash's own intent, so it gets whatever extras the splash added.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		final ListView hall = (ListView) home.findViewById(R.id.hall_list);
		assertNotNull(hall);
		waitFor("the hall list stayed empty", new Condition() {
			@Override
			public boolean holds() {
				// The list wraps its adapter in a HeaderViewListAdapter because of the header row,
				// so the count comes from the wrapped adapter and counts only hall rows.
				return ((HeaderViewListAdapter) hall.getAdapter()).getWrappedAdapter().getCount() > 0;
			}
		});
		// Seed: room 1001 of Anchor Lin is the one live room; live rows come first.
		HallMasterData first = (HallMasterData) ((HeaderViewListAdapter) hall.getAdapter()).getWrappedAdapter().getItem(0);
		assertEquals("1001", first.getRoomid());
		assertEquals("Anchor Lin", first.getNickname());
		waitFor("the IM was not connected", new Condition() {
			@Override
			public boolean holds() {
				return RongIM.getInstance().getRongIMClient() != null;
			}
		});
		// Ends the IM session this test opened, so the next test does not start with a connection.
		RongIM.getInstance().logout();
	}

	@Test
	public void anEmptyFollowTabOffersTheHallOnScreen() throws Exception {
		// Seed: 1001 follows nobody, and the one live room is their own.
		UserCenterTest.logIn("1001");
		// Built with no intent, straight after logging in as 1001, whose follow list is empty in
		// the seed.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_focus).performClick();
		ShadowLooper.idleMainLooper();
		// The button offered on an empty follow tab; the test requires it to be on screen, not
		// merely in the layout.
		View seeHall = home.findViewById(R.id.iv_follow_to_hall_see);
		int[] at = new int[2];
		seeHall.getLocationInWindow(at);
		// Shown, with its bottom edge inside the window: for example at[1] = 800 and a height of
		// 100 need a decor height of at least 900.
		assertTrue(seeHall.isShown() && at[1] + seeHall.getHeight() <= home.getWindow().getDecorView().getHeight());
		seeHall.performClick();
		// Page 1 of the home pager is the hall page, which the button is expected to open.
		assertEquals(1, ((ViewPager) home.findViewById(R.id.home_content_viewpager)).getCurrentItem());
	}

	@Test
	public void homeFetchesAndUnzipsTheAnchorLevelArt() throws Exception {
		UserCenterTest.logIn("1003");
		// External storage reports mounted before home is built, because home starts the level
		// fetch as it comes up.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Seed: level version 1; the archive holds one picture per level, named as the lists read them.
		waitFor("the level version was not saved", new Condition() {
			@Override
			public boolean holds() {
				// Integer.valueOf(1).equals compares the stored object. A missing key reads as the
				// default 0 and does not match, so only a saved version 1 passes.
				return Integer.valueOf(1).equals(home.settings.get("cfg_resource_master_update_version", 0));
			}
		});
		// One picture from the unzipped archive shows that extraction reached the files directory,
		// not just that the version was written.
		assertTrue(new File(home.getFilesDir(), "master_level/5.png").isFile());
	}

	@Test
	public void theHallBannerShowsItsPagesAndOpensAWebPage() throws Exception {
		UserCenterTest.logIn("1003");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView hall = (ListView) home.findViewById(R.id.hall_list);
		// Position 0 of the wrapping adapter is the header view that the list shows, and it holds
		// the banner pager.
		final ViewPager pager = (ViewPager) hall.getAdapter().getView(0, null, hall).findViewById(R.id.banner_viewpager);
		// Seed: the live room's banner, then a web page; the page after the first is the web page.
		waitFor("no banner pages", new Condition() {
			@Override
			public boolean holds() {
				return pager.getAdapter().getCount() > 1;
			}
		});
		// Moves one page on with the pager's default smooth scroll, which needs looper time to
		// finish.
		pager.setCurrentItem(pager.getCurrentItem() + 1);
		// 100 rounds of 10 ms of looper time with computeScroll after each, about a second of
		// frames, enough for the scroller to settle.
		for (int i = 0; i < 100; i++) {
			// the frames the smooth scroll takes
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			pager.computeScroll();
		}
		// The page in view starts where the pager has scrolled to and ends a page further on.
		View onScreen = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// ViewPager lays pages side by side, so the page whose left edge equals scrollX is the
			// one in view. The width check skips pages that have not been laid out yet.
			if (page.getLeft() == pager.getScrollX() && page.getRight() > page.getLeft()) {
				onScreen = page;
			}
		}
		assertNotNull("no banner page on screen", onScreen);
		onScreen.performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(BannerWebViewActivity.class.getName(), web.getComponent().getClassName());
		// Built from the server prefix, so the expected URL follows whatever port this run's
		// server uses.
		assertEquals(server.getPrefix() + "/h5/notice/snatch_goodid", web.getStringExtra("url"));
	}

	@Test
	public void theHallStarListShowsTheNewOrderOnRefreshWithMyPlace() throws Exception {
		UserCenterTest.logIn("1002");
		// Another client sends 1001 a gift before home opens, which makes 1001 lead today's star
		// list.
		post(server, "/gift/im_send_gift", "uid=1003&token=tok-1003&touid=1001&giftID=1");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The click starts the star activity; its intent is taken from home's shadow to build that
		// screen.
		home.findViewById(R.id.redlist).performClick();
		final UserConsumStarActivity star = Robolectric.buildActivity(UserConsumStarActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		final ListView today = (ListView) star.dayRefreshView.findViewById(R.id.startlist);
		waitFor("Anchor Lin did not lead today's stars", new Condition() {
			@Override
			public boolean holds() {
				return today.getAdapter() != null && "Anchor Lin".equals(
						((CouponBean.CouponClass) today.getAdapter().getItem(0)).getNickname());
			}
		});
		// 1002 has received nothing yet, so the rank label shows the unranked text.
		assertEquals("未上榜", star.starText.getText().toString());

		// A second gift, this time to 1002 itself, which the test expects to move 1002 above 1001
		// in today's list.
		post(server, "/gift/im_send_gift", "uid=1003&token=tok-1003&touid=1002&giftID=3");
		// Called directly, as the pull-to-refresh listener would call it.
		star.onRefresh();
		waitFor("the refresh kept the old order", new Condition() {
			@Override
			public boolean holds() {
				return "Anchor Zhao".equals(((CouponBean.CouponClass) today.getAdapter().getItem(0)).getNickname());
			}
		});
		// After the refresh 1002 leads, so the label shows rank 1.
		assertEquals("排 1 位", star.starText.getText().toString());
	}

	@Test
	public void searchWithAnEmptyKeywordSendsNothing() throws Exception {
		// Logged in, the screen's own user-centre request is answered without a toast.
		UserCenterTest.logIn("1003");
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		final EditText input = (EditText) search.findViewById(R.id.editextinput);
		// The field is still empty here, so this is the empty-keyword press.
		pressEnter(input);
		// The toast is checked with no waiting, so it must come from the screen itself, without a
		// server round trip.
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

		// A real keyword afterwards: its reply comes back, and the empty one left no reply (the
		// stand-in would have answered it with an error toast).
		input.setText("Lin");
		pressEnter(input);
		final TextView echo = (TextView) search.findViewById(R.id.content);
		waitFor("the search reply did not come", new Condition() {
			@Override
			public boolean holds() {
				return "Lin".equals(echo.getText().toString());
			}
		});
		// Exactly one toast in total, the empty-keyword one. A request sent with the empty keyword
		// would have added the server's error toast and made it two.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	/** Posts the form to the stand-in as another client would; returns the reply. */
	public static String post(StandInServer server, String path, String form) throws Exception {
		// Opens a connection to the prefix plus path on the given server, outside the app's own
		// HTTP client.
		HttpURLConnection conn = (HttpURLConnection) new URL(server.getPrefix() + path).openConnection();
		// setDoOutput makes the request a POST with the form as its body.
		conn.setDoOutput(true);
		conn.getOutputStream().write(form.getBytes("UTF-8"));
		// The \A delimiter matches only at the start of input, so next() returns the whole reply
		// as one token. Reading the input stream is also what waits for the server's answer.
		return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	private static void pressEnter(EditText input) {
		// Down, then up, like a hardware Enter press, so a listener that acts on either event
		// fires.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}
}
