package com.zalrador.aka.ui.view.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.FollowInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.standin.StandInServer;
import com.zalrador.aka.ui.activity.HomeActivity;
import com.zalrador.aka.ui.activity.UserCenterFollowActivity;
import com.zalrador.aka.ui.activity.UserInfoActivity;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The user centre tab and another user's profile against the HTTP stand-in (seed user 1003, "Viewer Wang"). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	private StandInServer server;

	@Before
	public void logIn() throws Exception {
		server = StandInServer.start(new File("stubs/server/seed.json"), 0, 0);
		System.setProperty("aka.server", server.getPrefix());
		UserLoginInfo.getInstance().setUid("1003");
		UserLoginInfo.getInstance().setToken("tok-1003");
		UserLoginInfo.getInstance().setLogin(true);
	}

	@After
	public void stop() throws Exception {
		// The profile connects the IM stand-in.
		RongIM.getInstance().logout();
		server.stop();
	}

	/** Home, then its second tab, until the profile has loaded. */
	public static HomeActivity openUserCenterTab() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_tab_usercenter).performClick();
		awaitText(home, R.id.userinfo_nickname, "Viewer Wang");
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
