/*
 * Chat screen built directly on the RongIM client rather than its fragment. It keeps its own list
 * of ConversationContent rows shown by ConversationMsgAdapter, plus an emoji pager and a gift
 * dialog. onCreate reads the peer and conversation type from intent extras and builds the emoji
 * pages, then connects or calls loadUserCenter depending on the token and the "rong" data URI.
 * History is fetched in pages of 20 through loadHistory, guarded by historyLoading, and live
 * updates arrive by broadcast and are merged by appendMessage. Text and gift messages go out
 * through RongIMClient.sendMessage, and closing the screen returns the refresh_msg_list flag as
 * the activity result.
 */
package com.zalrador.aka.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.GiftDialog;
import com.zalrador.aka.base.ui.view.InvitationDialog;
import com.zalrador.aka.base.ui.view.PagePoint;
import com.zalrador.aka.bean.ConversationContent;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.GetGiftListResponse;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.bean.http.userinfo.UserInfoResponse;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.emotion.PagerEmotionAdapter;
import com.zalrador.aka.ui.view.msg.ConversationMsgAdapter;
import com.zalrador.aka.ui.view.msg.GiftMessage;
import com.zalrador.aka.ui.view.msg.InvitaionMessage;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.Emoji;
import io.rong.imkit.util.RongDateUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationMsActivity extends BaseActivity implements View.OnClickListener,
		ConversationMsgAdapter.GiftClickListener, ConversationMsgAdapter.InvitationClickListener {

	private TextView titleView;
	private RelativeLayout backLayout, rightLayout;
	private ImageView rightImage;

	private ConversationUpdateReceiver receiver;

	private ViewPager emotionPager;
	private PagerEmotionAdapter emotionAdapter;
	PagePoint emotionPoint;
	RelativeLayout emotionLayout;
	EditText inputText;
	private Button sendButton;
	Conversation.ConversationType conversationType;
	String targetId, numId;
	UserInfo targetUser;
	ListView messageList;
	/**
	 * Rows backing messageAdapter; appendMessage inserts at index 0 when topDirection is set and
	 * at the end otherwise.
	 */
	List<ConversationContent> messages = new ArrayList<ConversationContent>();
	ConversationMsgAdapter messageAdapter;
	String emotionType = "face";
	int pageIndex = 0;
	/**
	 * Passed to getHistoryMessages as the message id to page back from; it starts at -1.
	 */
	int historyCursor = -1;
	boolean markAsRead = false;
	/**
	 * True while a history request is in flight; loadHistory sets it and dismissProcessingDialog
	 * clears it, so at most one request runs at a time.
	 */
	boolean historyLoading = false;

	private ArrayList<ArrayList<HashMap<String, Object>>> emotionPages;
	/**
	 * Parallel arrays read from the rc_emoji_code and rc_emoji_res resources in onCreate.
	 */
	int[] emojiResIds, emojiCodes;
	private String packageName;

	private String nickname;
	private RelativeLayout faceButton;
	ImageButton giftButton;
	UserInfo currentUser;
	GiftDialog giftDialog;
	private ArrayList<GetGiftListResponse.Gift> giftList = new ArrayList<GetGiftListResponse.Gift>();
	Handler handler = new Handler();

	/**
	 * Handed to PagerEmotionAdapter, so taps on emoji cells reach EmojiItemClickListener with this
	 * activity.
	 */
	AdapterView.OnItemClickListener itemClickListener = new EmojiItemClickListener(this);

	/**
	 * Returned by finishWithResult; only a RESULT_OK answer to request 10001 changes it.
	 */
	private boolean refreshMsgList = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_conversation_ms);

		// A network type of -1 only shows a warning toast; setup continues as normal.
		if (MiscUtils.getNetworkType(this) == -1) {
			MiscUtils.showToast(getApplicationContext(), "网络不稳定");
		}

		titleView = (TextView) findViewById(R.id.top_title);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		backLayout.setOnClickListener(new ConversationClickListener(this));

		rightLayout = (RelativeLayout) findViewById(R.id.top_right);
		rightLayout.setVisibility(View.VISIBLE);
		rightImage = (ImageView) findViewById(R.id.top_right_img);
		rightImage.setImageDrawable(getResources().getDrawable(R.drawable.conversation_right_img));
		rightImage.setOnClickListener(new OpenUserInfoClickListener(this));

		this.faceButton = ((RelativeLayout) findViewById(R.id.conversation_face_btn));
		this.faceButton.setOnClickListener(this);

		this.emotionLayout = ((RelativeLayout) findViewById(R.id.conversation_emotion_layout));
		this.emotionPager = ((ViewPager) findViewById(R.id.conversation_emotion_viewpager));
		this.emotionPoint = ((PagePoint) findViewById(R.id.conversation_emotion_point));
		// Six page dots are prepared regardless of how many emoji pages are built below.
		this.emotionPoint.initPoints(6);
		this.emotionPager.setOnTouchListener(new NoOpTouchListener(this));
		this.emotionPager.setOnPageChangeListener(new PageChangeListener(this));

		this.inputText = ((EditText) findViewById(R.id.conversation_send_input));
		this.inputText.setOnClickListener(this);
		this.inputText.addTextChangedListener(new EmptyTextWatcher(this));

		this.sendButton = ((Button) findViewById(R.id.conversation_send_btn));
		this.sendButton.setOnClickListener(this);

		this.messageList = ((ListView) findViewById(R.id.conversation_msg_list));
		this.messageAdapter = new ConversationMsgAdapter(this, messages);
		this.messageAdapter.setGiftListener(this);
		this.messageAdapter.setInvitationListener(this);
		this.messageList.setAdapter(this.messageAdapter);
		this.messageList.setOnTouchListener(new TouchDismissListener(this));
		this.messageList.setOnScrollListener(new ConversationScrollListener(this));

		this.giftButton = ((ImageButton) findViewById(R.id.giftflower));
		this.giftButton.setOnClickListener(this);

		packageName = getPackageName();
		// Each code is mapped in emojiMap to an Emoji carrying the drawable at the same index, or
		// -1 when that slot has none. emojiMap is already non-null here because field initializers
		// run before onCreate.
		emojiCodes = getResources().getIntArray(R.array.rc_emoji_code);

		TypedArray ta = getResources().obtainTypedArray(R.array.rc_emoji_res);

		for (int i = 0; i < emojiCodes.length; i++) {
			Emoji c = new Emoji(emojiCodes[i], ta.getResourceId(i, -1));
			emojiMap.put(Integer.valueOf(emojiCodes[i]), c);
		}

		// emojiResIds follows the typed array's own length and uses 0 for missing ids.
		int len = ta.length();
		emojiResIds = new int[len];
		for (int i = 0; i < len; i++) {
			emojiResIds[i] = ta.getResourceId(i, 0);
		}

		// Recycled only after both loops, since the typed array cannot be read afterwards.
		ta.recycle();

		ArrayList<ArrayList<HashMap<String, Object>>> bigLists = new ArrayList<ArrayList<HashMap<String, Object>>>();

		final String key = "face";

		if (key.equals("face")) {
			// Builds pages of at most 23 emoji. With 50 codes, j runs 0, 23 and 46, and the pages
			// hold 23, 23 and 4 emoji.
			int codeLength = emojiCodes.length;

			// 每页最多23个表情，末尾为删除键
			for (int j = 0; j < codeLength; j += 23) {
				ArrayList<HashMap<String, Object>> smallList = new ArrayList<HashMap<String, Object>>();

				int index = 23;
				if (j + index > codeLength)
					index = codeLength - j;
				for (int k = 0; k < index; k++) {
					HashMap<String, Object> itemMap = new HashMap<String, Object>();
					itemMap.put("emotion_face", emojiResIds[(j + k)]);
					smallList.add(itemMap);
				}
				HashMap<String, Object> lastItemMap = new HashMap<String, Object>();
				// Every page ends with the delete drawable, so a page holds at most 24 cells.
				lastItemMap.put("emotion_face", R.drawable.rc_ic_delete);
				smallList.add(lastItemMap);

				bigLists.add(smallList);
			}
		}

		this.emotionPages = bigLists;

		this.emotionAdapter = new PagerEmotionAdapter(this.emotionPages, this, this.itemClickListener);

		this.emotionPager.setAdapter(this.emotionAdapter);

		Intent intent = getIntent();

		String token = null;

		// token stays null when AppState.imToken is empty.
		if (!TextUtils.isEmpty(AppState.imToken)) {
			token = AppState.imToken;
		}

		// Without a token, getIMToken is called; its connect ends in jumpPage, which connects again
		// and loads the conversation the extras below name.
		if (TextUtils.isEmpty(token)) {
			getIMToken();
		}
		// The extras are read after getIMToken has been started; uid becomes targetId, and numid
		// is preferred by loadTargetUserInfo.
		nickname = intent.getStringExtra("nickname");
		titleView.setText(nickname);
		targetId = intent.getStringExtra("uid");
		numId = intent.getStringExtra("numid");
		// Type 1 gives SYSTEM and hides the right button, and type 0 (also the default when the
		// extra is absent) gives PRIVATE; any other value leaves conversationType unset.
		int type = intent.getIntExtra("conversation_type", 0);

		if (type == 1) {
			conversationType = ConversationType.SYSTEM;
			rightLayout.setVisibility(View.GONE);
		} else if (type == 0) {
			conversationType = ConversationType.PRIVATE;
		}
		// Nothing is connected or loaded here without a token, or unless the intent carries a data
		// URI with the "rong" scheme.
		if (TextUtils.isEmpty(token) || intent == null || intent.getData() == null
				|| !intent.getData().getScheme().equals("rong")) {
		} else {
			// A push launch always reconnects, even when a client already exists.
			if (intent.getData().getQueryParameter("push") != null
					&& intent.getData().getQueryParameter("push").equals("true")) {
				// 通知消息过来
				connectRongIM(token);
			} else {
				if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
					// 进入单聊
					connectRongIM(token);
				} else {
					// With a live client there is no need to connect, so the user center is
					// requested directly.
					loadUserCenter();
				}
			}
		}

		// Registered on every onCreate and unregistered in onDestroy, so the two calls stay
		// paired.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_receive_message_update_conversation");
		if (receiver == null) {
			receiver = new ConversationUpdateReceiver();
		}
		registerReceiver(receiver, intentFilter);

	}

	/**
	 * Does nothing while a request is pending or when RongIM has no instance; in that case
	 * historyLoading stays false. With clearUnread, the unread status is cleared before 20
	 * messages older than historyCursor are requested, and the same flag is handed to the history
	 * callback. The gift button is shown only for PRIVATE conversations.
	 */
	void loadHistory(boolean clearUnread) {
		if (!historyLoading && RongIM.getInstance() != null) {
			historyLoading = true;
			if (conversationType == ConversationType.PRIVATE) {
				giftButton.setVisibility(View.VISIBLE);
			} else {
				giftButton.setVisibility(View.GONE);
			}
			if (clearUnread) {
				RongIM.getInstance().getRongIMClient()
						.clearMessagesUnreadStatus(conversationType, targetId, new ConversationSuccessCallback(this));
			}
			RongIM.getInstance().getRongIMClient()
					.getHistoryMessages(conversationType, targetId, historyCursor, 20,
							new HistoryMessageCallback(this, clearUnread));
		}
	}

	/**
	 * Turns one RongIM message into a row and adds it to messages. lastTimestamp is the sent time
	 * of the neighbouring row and decides whether a time divider is shown. currentUser must
	 * already be set, because the sender check reads it.
	 */
	void appendMessage(Message message, long lastTimestamp, boolean topDirection) {

		MessageContent messageContent = message.getContent();

		ConversationContent conversationContent = new ConversationContent();
		conversationContent.setUid(message.getTargetId());
		conversationContent.setNumid(numId);
		conversationContent.setMessageId(message.getMessageId());
		conversationContent.setLongTime(message.getSentTime());

		// A divider is set only when this message is at least 10 whole minutes newer. For example,
		// 600000 ms later gives 10 and shows a divider, while 599999 ms later gives 9 by integer
		// division and shows none. A lastTimestamp of 0 puts a divider on any message sent at or
		// after 600000 ms.
		if (lastTimestamp < message.getSentTime()
				&& (message.getSentTime() - lastTimestamp) / 1000 / 60 >= 10) {
			conversationContent
					.setTopTime(RongDateUtils.getConversationFormatDate(new Date(message.getSentTime())));
		}

		conversationContent
				.setTime(RongDateUtils.getConversationFormatDate(new Date(message.getSentTime())));
		conversationContent.setStatus(message.getSentStatus());
		conversationContent.setReceived_Read(message.getReceivedStatus().isRead());

		// Messages from others are drawn on the left, with the target's avatar once targetUser is
		// loaded and with no avatar in SYSTEM conversations; the user's own messages are drawn on
		// the right with their own avatar.
		if (!message.getSenderUserId().equals(currentUser.getUid())) {
			conversationContent.setShowLeft(true);
			if (conversationType == ConversationType.SYSTEM) {

			} else {
				if (targetUser != null) {
					conversationContent.setAppface(targetUser.getAppface());
				}
			}

		} else {
			conversationContent.setShowLeft(false);
			conversationContent.setAppface(currentUser.getAppface());
		}

		// Text messages in a SYSTEM conversation get the system type; other content uses the
		// branches below.
		if (conversationType == ConversationType.SYSTEM && messageContent instanceof TextMessage) {
			conversationContent.setMsgType(1);
			conversationContent.setContent(((TextMessage) messageContent).getContent());
		} else {
			// Row types are 0 for text, -1 for information notices, 2 for gifts and 3 for
			// invitations. Any other content leaves the row with no type or content set.
			if (messageContent instanceof TextMessage) {
				conversationContent.setMsgType(0);
				conversationContent.setContent(((TextMessage) messageContent).getContent());
			} else if (messageContent instanceof InformationNotificationMessage) {
				conversationContent.setMsgType(-1);
				conversationContent
						.setContent(((InformationNotificationMessage) messageContent).getMessage());
			} else if (messageContent instanceof GiftMessage) {
				conversationContent.setMsgType(2);
				conversationContent.setContent(((GiftMessage) messageContent).getContent());
			} else if (messageContent instanceof InvitaionMessage) {
				conversationContent.setMsgType(3);
				conversationContent.setContent(((InvitaionMessage) messageContent).getContent());
			}
		}

		if (topDirection) {
			messages.add(0, conversationContent);
		} else {
			messages.add(conversationContent);
		}
	}

	@SuppressLint("NewApi")
	final void loadUserCenter() {

		// Posts the login parameters to /account/user_center; the response goes to
		// ConversationUserInfoCallback, which is given this activity.
		HashMap<String, String> map = MiscUtils.getLoginParams();

		HttpHelper.sendRequest(Urls.buildUrl("/account/user_center"), new RequestParams(map),
				new ConversationUserInfoCallback(this, UserCenterResponse.class));
	}

	@Override
	public void jumpPage() {
		// Reconnects with whatever token AppState.imToken holds at the time of the call.
		connectRongIM(AppState.imToken);
	}

	@SuppressLint("NewApi")
	private void connectRongIM(String token) {
		// Connects only when the current process name equals the package name.
		if (getApplicationInfo().packageName.equals(MiscUtils.getProcessName(getApplicationContext()))) {
			RongIM.connect(token, new ConversationConnectCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.conversation_send_btn:
			if (RongIM.getInstance() != null) {
				String msg = inputText.getText().toString();
				// Empty input only shows a toast and keeps the field as it is; otherwise the field
				// is cleared before sending, with no push content or extra data.
				if (TextUtils.isEmpty(msg)) {
					MiscUtils.showToast(this, "消息内容不能为空");
					return;
				}
				MessageContent textMsg = new TextMessage(msg);
				inputText.setText("");
				RongIM.getInstance().getRongIMClient().sendMessage(conversationType, targetId, textMsg,
						null, null, new ConversationMsSendMessageCallback(this), new ConversationMsResultCallback(this));
			}
			break;
		// Tapping the input field hides the emoji panel.
		case R.id.conversation_send_input:
			setEmotionPanelVisible(false);
			break;
		case R.id.conversation_face_btn:
			setEmotionPanelVisible(true);
			break;
		case R.id.giftflower:
			// Blocks sending a gift to yourself; this reads currentUser, so it must already be
			// loaded.
			if (targetId.equals(currentUser.getUid())) {
				MiscUtils.showToast(getApplicationContext(), "不能给自己送礼物");
				return;
			}
			// A null message opens the gift dialog in mode 0.
			onGiftClick(null, 0);
		}
	}

	protected final void sendGift() {
		// When RongIM has no instance, nothing happens and the dialog stays open.
		if (RongIM.getInstance() != null) {
			String giftMsg = giftDialog.getMessage();
			// When the dialog's message is empty, a fixed fallback text is sent instead.
			String msg = TextUtils.isEmpty(giftMsg) ? "此用户很懒，什么都没有留下" : giftMsg;
			MessageContent giftMessage = new GiftMessage(msg);
			inputText.setText("");
			setEmotionPanelVisible(false);
			MiscUtils.toggleKeyboard(false, this, inputText);
			// The server gift request, with a fixed giftID of "1", is made only once targetUser is
			// loaded, but the IM message below is sent either way.
			if (targetUser != null) {
				String touid = targetUser.getUid();

				HashMap<String, String> params = MiscUtils.getLoginParams();

				params.put("touid", touid);
				params.put("giftID", "1");

				HttpHelper.sendRequest(Urls.buildUrl("/gift/im_send_gift"), new RequestParams(params), new ConversationErrorHandler(this, HttpBaseResponse.class));
			}
			RongIM.getInstance().getRongIMClient().sendMessage(conversationType,
					targetId, giftMessage, null, null, new ConversationSendCallback(this), new ConversationResultCallback(this));
			giftDialog.dismiss();
		}
	}

	private Map<Integer, Emoji> emojiMap = new HashMap<Integer, Emoji>();

	/**
	 * Showing the panel first asks the keyboard to close, then runs ShowViewRunnable 200 ms later;
	 * hiding is immediate.
	 */
	void setEmotionPanelVisible(boolean show) {
		if (show) {
			MiscUtils.toggleKeyboard(false, this, inputText);
			handler.postDelayed(new ShowViewRunnable(this), 200);
		} else {
			emotionLayout.setVisibility(View.GONE);
		}
	}

	void loadTargetUserInfo() {
		HashMap<String, String> map = MiscUtils.getLoginParams();
		// When numid is present it is sent instead of touid, so targetId is used only when numid
		// is null.
		if (numId != null) {
			map.put("numid", numId);
		} else {
			map.put("touid", targetId);
		}
		HttpHelper.sendRequest(Urls.buildUrl("/anchor/space7_23"), new RequestParams(map),
				new UserInfoCallback(this, UserInfoResponse.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * Ends a history request, so the next page can be asked for.
	 */
	void dismissProcessingDialog() {
		historyLoading = false;
	}

	/**
	 * Sends two broadcasts: one for the conversation list, carrying targetId, and one signalling
	 * that the message count changed.
	 */
	void sendUpdateConversationListBroadcast() {
		Intent intent = new Intent();
		intent.setAction("action_receive_message_update_conversationlist");
		intent.putExtra("targetId", targetId);
		sendBroadcast(intent);
		sendBroadcast(new Intent("message_count_changed_action"));
	}

	@Override
	public void onBackPressed() {
		// The first back press closes an open emoji panel; a later one hides the keyboard and
		// finishes with the result.
		if (emotionLayout.getVisibility() == View.VISIBLE) {
			setEmotionPanelVisible(false);
		} else {
			MiscUtils.toggleKeyboard(false, this, inputText);
			finishWithResult();
		}
	}

	final class ConversationUpdateReceiver extends BroadcastReceiver {
		final ConversationMsActivity activity = ConversationMsActivity.this;

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_receive_message_update_conversation")) {
				// Updates are ignored until currentUser is known, because appendMessage reads it.
				if (currentUser == null) {
					return;
				}

				String targetId = intent.getStringExtra("targetId");

				// Only broadcasts for the conversation shown here are handled.
				if (ConversationMsActivity.this.targetId != null && targetId.equals(ConversationMsActivity.this.targetId)) {
					if (RongIM.getInstance() != null) {
						List<Message> msgs = RongIM.getInstance().getRongIMClient().getLatestMessages(conversationType,
								targetId, 2);
						if (msgs != null && msgs.size() > 0) {
							if (messages.size() > 0) {
								// Walks the two latest messages from the last index to the first.
								// A message whose id is already in messages only updates that
								// row's sent status; any other message is appended, using the last
								// row's time as the divider reference.
								for (int i = msgs.size() - 1; i >= 0; i--) {
									boolean isDuplicate = false;

									if (messages.size() > 0) {
										for (int j = messages.size() - 1; j >= 0; j--) {
											ConversationContent tmpMessageContent = messages.get(j);
											if (tmpMessageContent.getMessageId() == msgs.get(i).getMessageId()) {
												tmpMessageContent.setStatus(msgs.get(i).getSentStatus());
												isDuplicate = true;
												break;
											}
										}
									}

									if (!isDuplicate) {
										appendMessage(msgs.get(i),
												messages.get(messages.size() - 1).getLongTime(), false);
									}

								}
							} else {
								// When the list is empty, each message is inserted at the front
								// with lastTimestamp 0, so the later item ends up above the
								// earlier one.
								for (Message item : msgs) {
									appendMessage(item, 0, true);
								}
							}

							// Unread status is cleared only when at least one message came back.
							RongIM.getInstance().getRongIMClient()
									.clearMessagesUnreadStatus(conversationType, ConversationMsActivity.this.targetId,
											new ConversationPostCallback(this));
						}
					}
				}
			}

		}

	}

	final void finishWithResult() {
		// Returns refreshMsgList under "refresh_msg_list" with RESULT_OK to the caller.
		Intent intent = new Intent();
		intent.putExtra("refresh_msg_list", refreshMsgList);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer to request 10001 copies the flag; other results leave it
		// unchanged.
		if (resultCode == RESULT_OK && requestCode == 10001) {
			refreshMsgList = data.getBooleanExtra("refresh_msg_list", false);
		}
	}

	@Override
	public final void onGiftClick(String msg, int mode) {
		// The dialog is built once, with a fixed image, price text, empty message and send button;
		// later calls only change its mode and text. A null message selects mode 0. Otherwise the
		// message and mode come from the caller: mode 1 uses the "to you" title with the target's
		// nickname, and mode 2 uses the generic title.
		if (giftDialog == null) {
			giftDialog = new GiftDialog(this);

			giftDialog.setCanceledOnTouchOutside(true);
			giftDialog.setCancelable(true);

			giftDialog.setGiftImage(BitmapFactory.decodeResource(getResources(), R.drawable.rose_gift));
			giftDialog.setPrice("10钻石");
			giftDialog.setMessage("");
			giftDialog.setPositiveButton("送出", new ConversationBuyClickListener(this));
		}
		if (msg == null) {
			giftDialog.setMode(0);
		} else {
			giftDialog.setMode(mode);

			giftDialog.setMessage(msg);

			if (mode == 1) {
				giftDialog.setTitle(getResources().getString(R.string.style_dialog_textname_toyou));
				if (targetUser != null) {
					giftDialog.setSubtitle(targetUser.getNickname());
				}
			} else if (mode == 2) {
				giftDialog.setTitle(getResources().getString(R.string.style_dialog_textname));
				giftDialog.setSubtitle("送出礼物");
			}
		}
		giftDialog.show();
	}

	private InvitationDialog promptDialog;

	@Override
	public final void onInvitationClick(String fullName) {

		// The dialog is built only on the first click, so later calls show it with the first
		// fullName. fullName is split on "_": for example "Stars_88" gives family name "Stars" and
		// family id "88". A name with no underscore throws ArrayIndexOutOfBoundsException.
		if (null == promptDialog) {
			promptDialog = new InvitationDialog(this);
			promptDialog.setCanceledOnTouchOutside(true);
			promptDialog.setCancelable(true);

			promptDialog.setUserName(nickname);
			promptDialog.setInviteUid(targetId);
			promptDialog.setFamilyName(fullName.split("_")[0]);
			promptDialog.setFamilyId(fullName.split("_")[1]);
		}
		promptDialog.show();
	}
}
