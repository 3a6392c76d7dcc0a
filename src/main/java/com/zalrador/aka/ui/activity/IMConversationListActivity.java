/*
 * Lists instant-messaging conversations in one of two modes chosen by the launch URI: followed
 * users, topped by a system conversation, or unfollowed users. Private conversation target ids
 * from the local RongIM client are sent to the server, and its reply splits users into
 * followedUsers and unfollowedUsers. refreshConversation and refreshList then rebuild the shared
 * conversations list from whichever set matches the mode, reading each user's latest message, time
 * and unread state. A broadcast receiver reorders or reloads the list on new messages. The
 * follow-mode screen opens a second instance in unfollowed mode and reloads when that instance
 * returns RESULT_OK.
 */
package com.zalrador.aka.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ActionSheetDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.msg.FansFollowListResponse;
import com.zalrador.aka.bean.http.msg.IMUserInfo;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.config.StoragePaths;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.msg.GiftMessage;
import com.zalrador.aka.ui.view.msg.InvitaionMessage;
import com.zalrador.aka.ui.view.msg.MessageListAdapter;
import com.zalrador.aka.utils.ImSessionUtils;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.util.RongDateUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class IMConversationListActivity extends
		BaseActivity implements View.OnClickListener {

	private RelativeLayout backLayout;

	TextView titleView;

	RelativeLayout tipsLayout;

	View tipsLine;

	private ImageView tipsPoint;

	private TextView tipsNum;

	private ListView listView;

	MessageListAdapter adapter;

	private ConversationListReceiver receiver;

	/**
	 * Set once in onCreate from the "follow" query parameter. It picks which user list refreshList
	 * and moveToTop work on, and whether the brand system entry and the unread tips row appear.
	 */
	boolean isFollowMode; // 关注模式

	ActionSheetDialog actionSheetDialog;

	View dividerLine;

	private RelativeLayout emptyLayout;

	private LinearLayout menuLayout;

	/**
	 * Backing list handed to the adapter. It is cleared and refilled in place, so the adapter
	 * keeps the same reference and only needs notifyDataSetChanged.
	 */
	List<IMUserInfo> conversations = new ArrayList<IMUserInfo>();

	/**
	 * Replaced by onFollowListLoaded from the server's friends array, then reordered by moveToTop
	 * as messages arrive.
	 */
	List<IMUserInfo> followedUsers = new ArrayList<IMUserInfo>();

	/**
	 * Filled from the server's unfriends array; in follow mode its unread counts feed the tips
	 * badge, and in unfollowed mode it is the displayed set.
	 */
	List<IMUserInfo> unfollowedUsers = new ArrayList<IMUserInfo>();

	/**
	 * Read only in follow mode: when true, leaving the screen first starts HomeActivity.
	 */
	private boolean fromLogin; // 是否是从登陆页面跳转过来的

	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg);
		MobclickAgent.onEvent(this, "IMPageIn");

		backLayout = (RelativeLayout) this.findViewById(R.id.top_back);
		titleView = (TextView) this.findViewById(R.id.top_title);
		tipsLayout = (RelativeLayout) this.findViewById(R.id.msg_tips_layout);
		tipsLine = this.findViewById(R.id.msg_line);
		tipsPoint = (ImageView) this.findViewById(R.id.msg_tips_point);
		tipsNum = (TextView) this.findViewById(R.id.msg_tips_num);
		listView = (ListView) this.findViewById(R.id.msg_list);
		dividerLine = this.findViewById(R.id.msg_line);
		emptyLayout = (RelativeLayout) this
				.findViewById(R.id.notIMeaagescontentinfo);
		menuLayout = (LinearLayout) this.findViewById(R.id.msgMenu);

		Intent intent = this.getIntent();
		// The launch URI must carry query parameters. follow=true selects follow mode, and any
		// other value or no value selects unfollowed mode; from_login is checked only in follow
		// mode.
		if (intent.getData().getQueryParameter("follow") != null
				&& intent.getData().getQueryParameter("follow").equals("true")) { // 关注模式
			if (intent.getData().getQueryParameter("from_login") != null
					&& intent.getData().getQueryParameter("from_login")
							.equals("true")) {
				fromLogin = true;
			}
			isFollowMode = true;
			titleView.setText(getString(R.string.msg_title));
		} else {
			isFollowMode = false;
			titleView.setText(getString(R.string.msg_unfocused_tips));
		}

		backLayout.setOnClickListener(this);
		tipsLayout.setOnClickListener(this);
		adapter = new MessageListAdapter(this, conversations);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new ConversationLongClickListener(
				this));
		listView.setOnItemClickListener(new ConversationItemClickListener(this));

		// 新消息广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_receive_message_update_conversationlist");
		if (receiver == null) {
			receiver = new ConversationListReceiver();
		}
		// Registered here and unregistered in onDestroy, so broadcasts update the list only while
		// this activity exists.
		registerReceiver(receiver, filter);

		tipsLayout.setOnLongClickListener(new ClearAllLongClickListener(this));

		Intent mIntent = getIntent();
		String state = AppState.imToken;
		boolean connect = AppState.imConnected;
		// Without an IM connection the token is fetched first through getIMToken from
		// BaseActivity. When connected, only a rong-scheme URI leads anywhere: push=true forces a
		// fresh token, and otherwise the list loads directly if the client exists.
		if (!connect) {
			getIMToken();
		} else {
			if (mIntent != null) {
				if (mIntent.getData() != null
						&& mIntent.getData().getScheme()
								.equals("rong")) {

					String num = mIntent.getData().getQueryParameter("push");

					if (num != null && num.equals("true")) {
						getIMToken();
					} else {

						if (RongIM.getInstance() != null
								&& RongIM.getInstance().getRongIMClient() != null) {
							loadFollowList(); // 读取关注用户列表
						} else {
							getIMToken();
						}

					}
				}
			}
		}

	}

	/**
	 * With a target id, tries to move that user to the top and falls back to a full server reload
	 * when the user is not in the current mode's list. With a null or empty id, rebuilds the
	 * displayed list from the stored users.
	 */
	final void refreshConversation(String targetId) {
		if (isFollowMode) { // 关注模式刷新方式
			// The badge sums unread private messages over all unfollowed users. For example, 60 +
			// 45 = 105 shows "99+", while a total of 0 hides the dot and clears the number.
			int count = 0;
			for (IMUserInfo u : unfollowedUsers) {
				int cur = RongIM.getInstance().getRongIMClient()
						.getUnreadCount(Conversation.ConversationType.PRIVATE, u.getUid());
				count += cur;
			}
			if (count > 0) {
				tipsPoint.setVisibility(View.VISIBLE);
				if (count > 99) {
					tipsNum.setText("99+");
				} else {
					tipsNum.setText(String.valueOf(count));
				}
			} else {
				tipsPoint.setVisibility(View.GONE);
				tipsNum.setText("");
			}
		}

		// 收到消息的用户
		if (!TextUtils.isEmpty(targetId) && moveToTop(targetId) == -1) { // 未找到更新当前关注用户列表,添加新用户
			loadFollowList();
		} else { // 刷新当前会话列表
			// Rebuilds from scratch. In follow mode the brand system conversation goes first as
			// type 1, but only when its newest message is a TextMessage; refreshList then appends
			// the users.
			conversations.clear();
			if (isFollowMode) {
				IMUserInfo fansInfo = new IMUserInfo();
				fansInfo.setUid(StoragePaths.brandName);
				fansInfo.setNickname(StoragePaths.brandTag);
				fansInfo.setType(1);
				List<Message> fansMessages = RongIM.getInstance()
						.getRongIMClient()
						.getLatestMessages(Conversation.ConversationType.SYSTEM, fansInfo.getUid(), 1);
				if (fansMessages != null && fansMessages.size() > 0) {
					MessageContent c = fansMessages.get(0).getContent();
					if (c instanceof TextMessage) {
						fansInfo.setContent(((TextMessage) fansMessages
								.get(0).getContent()).getContent());
						fansInfo.setTime(RongDateUtils.getConversationListFormatDate(new Date(fansMessages.get(0).getSentTime())));
						int count = RongIM.getInstance().getRongIMClient()
								.getUnreadCount(Conversation.ConversationType.SYSTEM, fansInfo.getUid());
						if (count > 0) {
							fansInfo.setUnRead(true);
						} else {
							fansInfo.setUnRead(false);
						}
						conversations.add(fansInfo);
					}
				}
			}
			refreshList();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_back:
			// In unfollowed mode, RESULT_OK tells the follow-mode screen that opened this one to
			// reload its list.
			if (!isFollowMode) {
				Intent intent = new Intent();
				IMConversationListActivity.this.setResult(RESULT_OK,
						intent);
				finish();
			} else {
				if (fromLogin) {
					startActivity(new Intent(this, HomeActivity.class));
				}
				finish();
			}
			break;
		case R.id.msg_tips_layout:
			Intent intent = new Intent(
					IMConversationListActivity.this,
					IMConversationListActivity.class);
			// Opens a second instance in unfollowed mode. push=false makes its onCreate take the
			// rong-scheme path and load directly when already connected, and request code 10001
			// lets onActivityResult reload this list afterwards.
			Uri url = Uri
					.parse("rong://" + getApplicationInfo().packageName)
					.buildUpon()
					.appendQueryParameter("push", "false")
					.appendQueryParameter("follow",
							"false").build();
			intent.setData(url);
			startActivityForResult(intent, 10001);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (!isFollowMode) {
			Intent intent = new Intent();
			IMConversationListActivity.this.setResult(RESULT_OK,
					intent);
		} else {
			if (fromLogin) {
				startActivity(new Intent(this, HomeActivity.class));
			}
		}
		finish();
	}

	@Override
	public void jumpPage() {
		// Override of a BaseActivity hook that reinitialises ImSessionUtils before loading the
		// list.
		ImSessionUtils.init();
		loadFollowList();
	}

	private void refreshList() {

		// This method appends to conversations, so callers clear it first. Each user of the
		// current mode gets a time and an unread flag from their private conversation. The user is
		// shown only if the latest message is text, a notification (type -1), a gift (type 2) or
		// an invitation (type 3). Other content is skipped, and text leaves the type unchanged.
		List<IMUserInfo> users;
		if (isFollowMode) {
			users = followedUsers;
		} else {
			users = unfollowedUsers;
		}

		if (users != null) {
			for (IMUserInfo u : users) {
				Conversation conversation = RongIM.getInstance()
						.getRongIMClient()
						.getConversation(Conversation.ConversationType.PRIVATE, u.getUid());
				MessageContent content = conversation.getLatestMessage();
				u.setTime(RongDateUtils
						.getConversationListFormatDate(new Date(conversation
								.getSentTime())));
				int count = conversation.getUnreadMessageCount();
				if (count > 0) {
					u.setUnRead(true);
				} else {
					u.setUnRead(false);
				}
				if (content instanceof TextMessage) { // 文本消息
					u.setContent(((TextMessage) content).getContent());
					conversations.add(u);
				} else if (content instanceof InformationNotificationMessage) { // 通知类消息
					u.setType(-1);
					u.setContent(((InformationNotificationMessage) content)
							.getMessage());
					conversations.add(u);
				} else if (content instanceof GiftMessage) {
					u.setType(2);
					u.setContent(((GiftMessage) content).getContent());
					conversations.add(u);
				} else if (content instanceof InvitaionMessage) {
					u.setType(3);
					u.setContent(((InvitaionMessage) content).getContent());
					conversations.add(u);
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private final class ConversationListReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_receive_message_update_conversationlist")) {

				// A true "refresh" extra triggers a full server reload. Otherwise a non-empty
				// targetId moves or adds that one user, and a broadcast with neither does nothing.
				String targetId = intent.getStringExtra("targetId");

				boolean refresh = intent.getBooleanExtra("refresh", false);

				if (refresh) {
					loadFollowList();
				} else {
					if (!TextUtils.isEmpty(targetId)) {
						refreshConversation(targetId);
					}
				}
			}
		}

	}

	/**
	 * 移动会话位置
	 * 
	 * @param targetId
	 * @return -1 没找到需要移动的会话，否则返回移动后的位置
	 */
	private int moveToTop(String targetId) {
		List<IMUserInfo> users;
		if (isFollowMode) {
			users = followedUsers;
		} else {
			users = unfollowedUsers;
		}
		// Moves the matching user to the front, or to index 1 when index 0 is the brand entry, so
		// that entry stays first. For example, [brand, A, B] with target B becomes [brand, B, A]
		// and returns 1.
		for (IMUserInfo u : users) {
			if (u.getUid().equals(targetId)) {
				users.remove(users.indexOf(u));
				if (users.size() > 0
						&& users.get(0).getUid()
								.equals(StoragePaths.brandName)) {
					users.add(1, u);
				} else {
					users.add(0, u);
				}
				// Returning right after changing the list ends the for-each loop, so its iterator
				// is never advanced over the modified list.
				return users.indexOf(u);
			}
		}
		return -1;
	}

	/**
	 * 读取关注列表
	 */
	private void loadFollowList() {

		String ids = null;
		StringBuilder sb = new StringBuilder();
		if (RongIM.getInstance() != null
				&& RongIM.getInstance().getRongIMClient() != null) {
			List<Conversation> conversationList = RongIM.getInstance()
					.getRongIMClient()
					.getConversationList(Conversation.ConversationType.PRIVATE);
			if (conversationList != null && conversationList.size() > 0) {
				for (Conversation c : conversationList) {
					// Target ids are joined with "_" and the leading separator is dropped: targets
					// 12 and 34 give "_12_34", then "12_34".
					sb.append("_" + c.getTargetId());
				}
				ids = sb.toString().substring(1, sb.toString().length());
			}
		}

		// With no private conversations, the empty layout shows unless a system conversation with
		// the brand id exists. In that case the menu shows and the list is rebuilt with just that
		// entry. The request below is still sent, with a null uid_list.
		if (ids == null) {

			if (RongIM.getInstance() != null
					&& RongIM.getInstance().getRongIMClient() != null) {
				Conversation c = RongIM
						.getInstance()
						.getRongIMClient()
						.getConversation(Conversation.ConversationType.SYSTEM,
								StoragePaths.brandName);

				if (c != null) {
					emptyLayout.setVisibility(View.GONE);
					menuLayout.setVisibility(View.VISIBLE);
					refreshConversation(null);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					menuLayout.setVisibility(View.GONE);
				}
			}

		}

		HashMap<String, String> paramsMap = MiscUtils.getLoginParams();
		paramsMap.put("uid_list", ids);
		// The reply goes to FansFollowListCallback, which is given this activity.
		HttpHelper.sendRequest(Urls.buildUrl("/fans/im_follow_list"),
				new RequestParams(paramsMap), new FansFollowListCallback(this,
						FansFollowListResponse.class));
	}

	/**
	 * 关注列表返回后拆分为已关注与未关注用户并刷新界面
	 */
	void onFollowListLoaded(FansFollowListResponse.IMUserData data) {
		// Both lists are replaced, not merged, so users missing from the reply drop off the
		// screen.
		followedUsers.clear();
		unfollowedUsers.clear();
		if (data != null) {
			IMUserInfo[] friends = data.getFriends();
			if (friends != null) {
				for (IMUserInfo u : friends) {
					followedUsers.add(u);
				}
			}
			IMUserInfo[] unfriends = data.getUnfriends();
			if (unfriends != null) {
				for (IMUserInfo u : unfriends) {
					unfollowedUsers.add(u);
				}
			}
		}
		// A null target skips moveToTop and rebuilds the displayed list from the new sets.
		refreshConversation(null);
		// The tips row leading to unfollowed conversations shows only in follow mode, and only
		// when such users exist.
		if (isFollowMode && unfollowedUsers.size() > 0) {
			tipsLayout.setVisibility(View.VISIBLE);
			tipsLine.setVisibility(View.VISIBLE);
		} else {
			tipsLayout.setVisibility(View.GONE);
			tipsLine.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10001: // 从未关注跳转回关注列表
				loadFollowList(); // 读取关注用户列表
				break;
			}
		}

	}

	/**
	 * 关注会话列表中指定位置的用户
	 */
	void followUser(int position) {
		HashMap<String, String> paramsMap = MiscUtils.getLoginParams();
		// position indexes conversations, which in follow mode may start with the brand entry. The
		// same position is also passed to RemoveBlacklistCallback.
		paramsMap.put("follow_uid", conversations.get(position).getUid());
		HttpHelper.sendRequest(Urls.buildUrl("/fans/follow"),
				new RequestParams(paramsMap), new RemoveBlacklistCallback(this,
						HttpBaseResponse.class, position));
	}

}
