package com.zalrador.aka.ui.view.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.FollowInfo;
import com.zalrador.aka.bean.http.usercenter.GoldDetailBean;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.activity.HomeActivity;
import com.zalrador.aka.ui.activity.UserCenterFollowActivity;
import com.zalrador.aka.ui.activity.UserCenterLiveActivity;
import com.zalrador.aka.ui.activity.UserCenterPresentDetailActivity;
import com.zalrador.aka.ui.activity.UserCenterSeniorSettingActivity;
import com.zalrador.aka.ui.activity.UserInfoActivity;
import com.zalrador.aka.ui.view.usercenter.adapter.GoldDetailAdapter;
import com.zalrador.aka.ui.view.usercenter.coin.CoinwithdrawalsActivity;
import com.zalrador.aka.utils.PreferenceHelper;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The user centre tab and another user's profile against the HTTP stand-in (seed user 1003, "Viewer Wang"). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	private StandInServer server;

	@Before
	public void logIn() throws Exception {
		server = startServerAs("1003");
	}

	@After
	public void stop() throws Exception {
		awaitRequests();
		// The profile connects the IM stand-in.
		RongIM.getInstance().logout();
		server.stop();
	}

	/** Home, then its second tab, until the profile has loaded. */
	public static HomeActivity openUserCenterTab() throws Exception {
		return openUserCenterTab("Viewer Wang");
	}

	public static HomeActivity openUserCenterTab(String nickname) throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_tab_usercenter).performClick();
		awaitText(home, R.id.userinfo_nickname, nickname);
		return home;
	}

	@Test
	public void theProfileShowsTheServersValues() throws Exception {
		HomeActivity home = openUserCenterTab();
		assertEquals("100103", text(home, R.id.userinfo_video_id));
		assertEquals("1", text(home, R.id.userinfo_follow_num));
	}

	@Test
	public void aUserFollowedFromTheirProfileIsInMyFollows() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
		intent.putExtra("touid", "1002");
		UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
		awaitText(profile, R.id.userinfo_title_nickname, "Anchor Zhao");
		profile.findViewById(R.id.userinfo_addfollow).performClick();
		awaitText(profile, R.id.follow_text, "已关注");
		// The relayouts after following keep the header (name, avatar, counts) in the profile.
		ShadowLooper.idleMainLooper();
		assertEquals("Anchor Zhao", text(profile, R.id.userinfo_nickname));
		UserCenterFollowActivity follows = Robolectric.buildActivity(UserCenterFollowActivity.class).setup().get();
		final ListView list = (ListView) follows.findViewById(R.id.usercenterfollow_list);
		await("Anchor Zhao in my follows", new Callable<Boolean>() {
			public Boolean call() {
				// The list gets its adapter with the first reply.
				for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
					if ("Anchor Zhao".equals(((FollowInfo) list.getAdapter().getItem(i)).getNickname())) {
						return true;
					}
				}
				return false;
			}
		});
	}

	@Test
	public void thePositionShareSwitchTurnedOnReadsBackOnAfterARestart() throws Exception {
		// Seed: 1003 does not share his position; home reads that in at its start.
		final PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication(), "file_settings");
		prefs.put("push_pos_share", true);
		Robolectric.buildActivity(HomeActivity.class).setup();
		await("sharing off", new Callable<Boolean>() {
			public Boolean call() {
				return Boolean.FALSE.equals(prefs.get("push_pos_share", true));
			}
		});
		UserCenterSeniorSettingActivity settings = Robolectric.buildActivity(UserCenterSeniorSettingActivity.class).setup().get();
		ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.usercenter_currentposition).findViewById(R.id.usersetting_item_btn);
		assertFalse(toggle.isChecked());
		toggle.performClick();
		await("saved", new Callable<Boolean>() {
			public Boolean call() {
				return "ok".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// A restart reads the switch from the server over what this install kept.
		prefs.put("push_pos_share", false);
		Robolectric.buildActivity(HomeActivity.class).setup();
		await("sharing on", new Callable<Boolean>() {
			public Boolean call() {
				return Boolean.TRUE.equals(prefs.get("push_pos_share", false));
			}
		});
	}

	@Test
	public void aRecycledGoldDetailRowKeepsNoTextOfTheRowBefore() {
		GoldDetailBean bean = new GoldDetailBean();
		GoldDetailBean.GoldDetail gift = bean.new GoldDetail();
		gift.setTimeline("2026-12-01 10:00:00");
		gift.setContent("gift to Anchor Lin");
		gift.setTotal_coin("90");
		GoldDetailBean.GoldDetail blank = bean.new GoldDetail();
		blank.setTimeline("2026-12-02 10:00:00");
		GoldDetailAdapter adapter = new GoldDetailAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<GoldDetailBean.GoldDetail>(Arrays.asList(gift, blank)));
		View row = adapter.getView(0, null, null);
		assertEquals(row, adapter.getView(1, row, null));
		assertEquals("", ((TextView) row.findViewById(R.id.gold_detail_content)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.gold_detail_balance)).getText().toString());
	}

	@Test
	public void aSecondDeleteWithNothingChosenSendsNoRecording() throws Exception {
		// Seed: anchor 1001 has two recordings.
		logIn("1001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterLiveActivity.class).putExtra("numid", "100101");
		UserCenterLiveActivity videos = Robolectric.buildActivity(UserCenterLiveActivity.class, intent).setup().get();
		final GridView grid = (GridView) videos.findViewById(R.id.usercenter_live_grid);
		await("two recordings", new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter().getCount() == 2;
			}
		});
		videos.findViewById(R.id.usercenter_edite).performClick();
		grid.performItemClick(null, 0, 0);
		videos.findViewById(R.id.delect).performClick();
		await("deleted", new Callable<Boolean>() {
			public Boolean call() {
				return "删除成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		videos.findViewById(R.id.usercenter_edite).performClick();
		videos.findViewById(R.id.delect).performClick();
		assertEquals("请选中要删除的视频", ShadowToast.getTextOfLatestToast());
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void theWithdrawalScreenShowsSeventyPercentOfTheCash() throws Exception {
		// Seed: anchor 1002 has 40 cash, so 0.28 yuan to withdraw.
		logIn("1002");
		HomeActivity home = openUserCenterTab("Anchor Zhao");
		home.findViewById(R.id.item_layout_my_coinwith).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(CoinwithdrawalsActivity.class.getName(), intent.getComponent().getClassName());
		CoinwithdrawalsActivity withdraw = Robolectric.buildActivity(CoinwithdrawalsActivity.class, intent).setup().get();
		assertEquals("0.28", text(withdraw, R.id.textgold));
	}

	@Test
	public void thePresentDetailScreenOpensWithItsList() throws Exception {
		UserCenterPresentDetailActivity details = Robolectric.buildActivity(UserCenterPresentDetailActivity.class).setup().get();
		assertEquals("提现明细", text(details, R.id.top_title));
		assertEquals(0, ((ListView) details.findViewById(R.id.present_detail_list)).getAdapter().getCount());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void awaitText(final Activity activity, final int id, final String expected) throws Exception {
		await(expected, new Callable<Boolean>() {
			public Boolean call() {
				return expected.equals(text(activity, id));
			}
		});
	}

	/** Starts the stand-in servers from the seed and points the app at them (config/Urls reads aka.server per call). */
	public static StandInServer startServer() throws Exception {
		StandInServer server = StandInServer.start(new File("stubs/server/seed.json"), 0, 0);
		System.setProperty("aka.server", server.getPrefix());
		return server;
	}

	/** startServer, then a login kept from an earlier run as that seed user. */
	public static StandInServer startServerAs(String uid) throws Exception {
		StandInServer server = startServer();
		logIn(uid);
		return server;
	}

	/** A login kept from an earlier run as that seed user (the seed's token is tok-uid). */
	public static void logIn(String uid) {
		UserLoginInfo.getInstance().setUid(uid);
		UserLoginInfo.getInstance().setToken("tok-" + uid);
		UserLoginInfo.getInstance().setLogin(true);
	}

	public static void awaitToast(final String text) throws Exception {
		await(text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/**
	 * Waits until the app's requests are answered and their answers handled, so none comes after the
	 * test (into a later one, or a toast from retrying a stopped server). async-http sends them on the
	 * app's pool and hands each answer to the main looper, a JSON one after parsing it on a thread of
	 * its own: done once the pool and the looper have been idle three times in a row.
	 */
	public static void awaitRequests() throws Exception {
		final ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpHelper.httpClient.getThreadPool();
		await("answers to the app's requests", new Callable<Boolean>() {
			int quiet;

			public Boolean call() {
				boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && ShadowLooper.shadowMainLooper().isIdle();
				quiet = idle ? quiet + 1 : 0;
				return quiet == 3;
			}
		});
	}

	public static void await(String what, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("no " + what);
	}
}
