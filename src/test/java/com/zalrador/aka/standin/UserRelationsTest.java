/*
 * Drives the profile, blacklist, report and invitation-reward screens as seeded user 1003, against
 * an HTTP and IM server started fresh for each test. Blocking and reporting go through the
 * profile's more menu and its dialog. Results are read back by reopening the blacklist screen, by
 * asking the IM client for its blacklist status, or by reading the server's state under its lock.
 * Gifts for the reward test are made directly in server state, so only the reward screens are
 * under test. openBlacklist waits until the list shows exactly the given nicknames, in order.
 */
package com.zalrador.aka.standin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.ui.activity.IMConversationListActivity;
import com.zalrador.aka.ui.activity.InvationRewardActivity;
import com.zalrador.aka.ui.activity.InvationRewardDetailActivity;
import com.zalrador.aka.ui.activity.UserCenterBlacklistActivity;
import com.zalrador.aka.ui.activity.UserInfoActivity;
import com.zalrador.aka.ui.activity.UserreportActivity;
import com.zalrador.aka.ui.view.usercenter.UserCenterTest;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Blocking, reporting and inviting other users as seed user 1003 ("Viewer Wang", who blocks 1004
 * and invited him) against the HTTP and IM stand-ins, which keep one blacklist per user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRelationsTest {

	private StandInServer server;

	@Before
	public void logIn() throws Exception {
		server = UserCenterTest.startServerAs("1003");
	}

	@After
	public void stop() throws Exception {
		// The profile connects the IM stand-in.
		RongIM.getInstance().logout();
		server.stop();
	}

	@Test
	public void aUserBlockedOnHisProfileIsInMyBlacklistUntilRemovedThereForIMToo() throws Exception {
		UserInfoActivity profile = openProfileOf1002();
		profile.findViewById(R.id.userinfo_more).performClick();
		// The more button opens a dialog that is the latest one, so its blacklist option is
		// reached through ShadowDialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm2_blacklist).performClick();
		UserCenterTest.awaitToast("操作成功");
		// My IM list keeps my chat with 1001, whom I follow, and leaves out the one with 1002: no strangers' bar.
		for (String to : new String[] {"1001", "1002"}) {
			// Messages go straight through the IM client, one to each user, so each gets a private
			// conversation; the null callbacks ignore the outcome.
			RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, to, new TextMessage("hi"), null, null, null, null);
		}
		// The list screen reads its mode from the query of this URI.
		Intent toList = new Intent(RuntimeEnvironment.getApplication(), IMConversationListActivity.class)
				.setData(Uri.parse("rong://com.zalrador.aka?push=false&follow=true"));
		IMConversationListActivity list = Robolectric.buildActivity(IMConversationListActivity.class, toList).setup().get();
		final ListView chats = (ListView) list.findViewById(R.id.msg_list);
		UserCenterTest.await("1001's chat", new Callable<Boolean>() {
			public Boolean call() {
				// A single row, the chat with 1001, shows the conversation with the blocked user
				// is filtered out.
				return chats.getAdapter().getCount() == 1;
			}
		});
		assertEquals(View.GONE, list.findViewById(R.id.msg_tips_layout).getVisibility());

		// The seeded entry comes first, then the user just blocked.
		UserCenterBlacklistActivity blacklist = openBlacklist("Viewer Chen", "Anchor Zhao");
		ListView rows = (ListView) blacklist.findViewById(R.id.blacklist_view);
		// Position 1 is the second row, the user just blocked; the listener needs no view, so null
		// is passed.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick();
		UserCenterTest.awaitToast("移除成功");
		// Only the seeded entry remains after the removal.
		openBlacklist("Viewer Chen");

		final RongIMClient.BlacklistStatus[] status = new RongIMClient.BlacklistStatus[1];
		// The status comes from the IM client, not from the app's server, so the removal must have
		// reached the IM side too.
		RongIM.getInstance().getRongIMClient().getBlacklistStatus("1002", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
			@Override
			public void onSuccess(RongIMClient.BlacklistStatus s) {
				status[0] = s;
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
			}
		});
		UserCenterTest.await("not blacklisted in IM", new Callable<Boolean>() {
			public Boolean call() {
				return status[0] == RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST;
			}
		});
	}

	@Test
	public void aReportSendsTheReasonChosenLastAndBlocksTheUser() throws Exception {
		UserInfoActivity profile = openProfileOf1002();
		profile.findViewById(R.id.userinfo_more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm2_report).performClick();
		// The report screen is built from the intent the profile started when its report option
		// was tapped.
		final UserreportActivity report = Robolectric.buildActivity(UserreportActivity.class,
				shadowOf(profile).getNextStartedActivity()).setup().get();
		final ListView reasons = (ListView) report.findViewById(R.id.mreportlist);
		// Reasons load from the server, so the list has no adapter until the reply arrives.
		UserCenterTest.await("reasons", new Callable<Boolean>() {
			public Boolean call() {
				return reasons.getAdapter() != null;
			}
		});
		// Seed reasons: 1 Spam, 2 Abuse. Spam is chosen and left unconfirmed, then Abuse confirmed.
		reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
		// This first report is declined in its confirm dialog, so nothing is sent for the first
		// reason.
		report.findViewById(R.id.reportbtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_negative).performClick();
		// Position 1 selects the second seeded reason before reporting again.
		reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
		report.findViewById(R.id.reportbtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick();
		UserCenterTest.awaitToast("举报并加入黑名单操作成功");
		synchronized (server.getState()) {
			// Reasons are keyed reporter:reported, and the stored id is the one confirmed, not the
			// one chosen first.
			assertEquals("2", server.getState().reportReasons.get("1003:1002"));
		}
		// A report also blocks, so the reported user joins the blacklist after the seeded entry.
		openBlacklist("Viewer Chen", "Anchor Zhao");
	}

	@Test
	public void anInviteesGiftsEarnTheInviterHisShare() throws Exception {
		synchronized (server.getState()) {
			State s = server.getState();
			// 1004 (invited by 1003) sends anchor 1001 a Car of 100 coins.
			s.user(1004).coin = 100;
			// The gift is made inside server state, so only its effect on the inviter's reward is
			// under test.
			s.sendGift(s.user(1004), s.user(1001), 1001, s.gifts.get(3), 1);
		}
		InvationRewardActivity reward = Robolectric.buildActivity(InvationRewardActivity.class).setup().get();
		// A share of 10 from the 100-coin gift, a tenth, must show in the diamond total.
		UserCenterTest.awaitText(reward, R.id.tv_invation_diamon_num, "10");
		InvationRewardDetailActivity detail = Robolectric.buildActivity(InvationRewardDetailActivity.class).setup().get();
		final ListView rows = (ListView) detail.findViewById(R.id.lv_invation);
		UserCenterTest.await("Viewer Chen's row", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() == 1;
			}
		});
		// getView with a null convert view builds the row fresh, so its texts can be read without
		// laying out the list.
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("Viewer Chen", text(row, R.id.tv_invation_item_username));
		assertEquals("已生效", text(row, R.id.tv_invation_item_flag));
		// Today's reward and the running sum are both 10 because this gift is the invitee's only
		// one.
		assertEquals("10", text(row, R.id.tv_invation_item_today_reword));
		assertEquals("10", text(row, R.id.tv_invation_item_reword_sum));
	}

	private static UserInfoActivity openProfileOf1002() throws Exception {
		// touid picks whose profile opens; waiting for the nickname makes later taps act on loaded
		// data.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("touid", "1002");
		UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
		UserCenterTest.awaitText(profile, R.id.userinfo_title_nickname, "Anchor Zhao");
		return profile;
	}

	/** The user centre's blacklist screen, once it shows the given names. */
	private static UserCenterBlacklistActivity openBlacklist(String... names) throws Exception {
		UserCenterBlacklistActivity blacklist = Robolectric.buildActivity(UserCenterBlacklistActivity.class).setup().get();
		final ListView rows = (ListView) blacklist.findViewById(R.id.blacklist_view);
		final List<String> expected = Arrays.asList(names);
		UserCenterTest.await("blacklist " + expected, new Callable<Boolean>() {
			public Boolean call() {
				List<String> shown = new ArrayList<String>();
				// The adapter is checked on every pass since it stays null until the first reply.
				for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
					shown.add(((UserInfo) rows.getAdapter().getItem(i)).getNickname());
				}
				// List equality needs the same names in the same order, with no extras.
				return shown.equals(expected);
			}
		});
		return blacklist;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
