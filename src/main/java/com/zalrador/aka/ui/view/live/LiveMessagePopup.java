/*
 * Shows a bottom popup with two paged tabs of IM conversations, which the server splits into
 * followed and not-followed users. If the IM client is missing, loading starts with connectIM or a
 * token request. loadFollowList then sends the local private conversation ids to
 * /fans/im_follow_list. onFollowListLoaded takes the response data, stores the two user lists,
 * creates the adapters and calls moveToTop(null). moveToTop and refreshLists rebuild only the list
 * chosen by followTabSelected, filling each user's time, unread flag and preview from the local
 * conversation, while the package's listener classes work directly on the package-private fields.
 */
package com.zalrador.aka.ui.view.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ActionSheetDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.msg.FansFollowListResponse;
import com.zalrador.aka.bean.http.msg.GetIMTokenResponse;
import com.zalrador.aka.bean.http.msg.IMUserInfo;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.config.StoragePaths;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.msg.GiftMessage;
import com.zalrador.aka.ui.view.msg.InvitaionMessage;
import com.zalrador.aka.ui.view.userinfo.UserInfoContentPagerAdapter;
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

public final class LiveMessagePopup extends PopupWindow implements View.OnClickListener {
	Context context;
	private View contentView;
	private LayoutInflater inflater;
	private ViewPager contentPager;
	private TextView ignoreMsgButton, tabLine;
	/**
	 * Holds the tab labels by page index: 0 is followed and 1 is not followed.
	 */
	private TextView[] tabs = new TextView[2];
	/**
	 * Index of the tab whose label currently has the highlight color.
	 */
	private int currentTab = 0;
	/**
	 * Decides which pair of lists moveToTop and refreshLists rebuild; tab clicks and page changes
	 * set it.
	 */
	private boolean followTabSelected = true;
	private RelativeLayout topMenuLayout;
	private RelativeLayout topMenuRightLayout;
	ListView followListView;
	RelativeLayout followEmptyView;
	LiveFollowMsgAdapter followAdapter;
	/**
	 * followMessages and notFollowMessages hold the shown rows and back the adapters. followUsers
	 * and notFollowUsers hold the server's users, from which the rows are built.
	 */
	List<IMUserInfo> followMessages = new ArrayList<IMUserInfo>();
	ListView notFollowListView;
	RelativeLayout notFollowEmptyView;
	LiveNotFollowMsgAdapter notFollowAdapter;
	List<IMUserInfo> notFollowMessages = new ArrayList<IMUserInfo>();
	List<IMUserInfo> followUsers = new ArrayList<IMUserInfo>();
	List<IMUserInfo> notFollowUsers = new ArrayList<IMUserInfo>();
	private Handler postHandler = new Handler();
	private Handler delayHandler = new Handler();
	Handler messageHandler = new Handler();
	ActionCallback listener;
	/**
	 * Set by the long-press listeners so that the delete callbacks can dismiss the open sheet.
	 */
	ActionSheetDialog dialog;
	ConversationReceiver receiver;

	/**
	 * refresh takes priority over targetId: refresh=true reloads from the server, and otherwise a
	 * non-empty targetId moves that user to the top. An intent with neither is ignored.
	 */
	final class ConversationReceiver extends BroadcastReceiver {
		private ConversationReceiver() {
		}

		@Override
		public final void onReceive(final Context context,
				final Intent intent) {
			if (intent.getAction().equals(
					"action_receive_message_update_conversationlist")) {
				String targetId = intent.getStringExtra("targetId");
				boolean refresh = intent.getBooleanExtra("refresh", false);
				if (refresh) {
					loadFollowList();
				} else if (!TextUtils.isEmpty(targetId)) {
					moveToTop(targetId);
				}
			}
		}
	}

	/**
	 * Builds both pages and their listeners, starts loading and sets the window options. No
	 * adapter is created here; list updates rely on onFollowListLoaded having run.
	 */
	public LiveMessagePopup(final Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		contentView = inflater.inflate(R.layout.dialog_livemsg_layout, null);
		tabs[0] = (TextView) contentView.findViewById(R.id.live_follow);
		tabs[1] = (TextView) contentView.findViewById(R.id.live_nofollow);
		tabs[0].setOnClickListener(this);
		tabs[1].setOnClickListener(this);
		ignoreMsgButton = (TextView) contentView
				.findViewById(R.id.live_ignoremsg);
		contentPager = ((ViewPager) contentView
				.findViewById(R.id.live_content_viewpager));
		tabLine = ((TextView) contentView.findViewById(R.id.livemsg_tab_line));
		topMenuLayout = (RelativeLayout) contentView
				.findViewById(R.id.livemsg_topmenu_layout);
		topMenuRightLayout = (RelativeLayout) contentView
				.findViewById(R.id.livemsg_topmenuright_layout);
		topMenuRightLayout.setOnClickListener(this);
		ArrayList<View> array = new ArrayList<View>();

		// Page 0 is the followed list, whose taps and long presses go to ConversationClickListener
		// and ConversationLongClickListener.
		LinearLayout followList = (LinearLayout) inflater.inflate(
				R.layout.livemsg_list_layout, null);
		array.add(followList);
		followListView = (ListView) followList
				.findViewById(R.id.live_msg_list);
		followListView
				.setOnItemLongClickListener(new ConversationLongClickListener(this));
		followListView
				.setOnItemClickListener(new ConversationClickListener(this));
		followEmptyView = (RelativeLayout) followList
				.findViewById(R.id.livenotfanscontentinfo);

		// Page 1 is the not-followed list, with the three-button ConversationMenuListener sheet
		// for long presses.
		LinearLayout notFollowList = (LinearLayout) inflater.inflate(
				R.layout.livenotmsg_list_layout, null);
		array.add(notFollowList);
		notFollowListView = (ListView) notFollowList
				.findViewById(R.id.live_notmsg_list);
		notFollowListView
				.setOnItemLongClickListener(new ConversationMenuListener(this));
		notFollowListView
				.setOnItemClickListener(new ConversationItemClickListener(this));
		// Without an IM client the local conversations cannot be read, so it connects first. A
		// cached token in AppState.imToken skips the token request.
		if ((RongIM.getInstance() == null) || (RongIM.getInstance().getRongIMClient() == null)) {
			if (!TextUtils.isEmpty(AppState.imToken)) {
				connectIM(AppState.imToken);
			} else {
				// Without a cached token, a token is requested with the login parameters, and
				// LiveMessageImTokenCallback handles the GetIMTokenResponse.
				HashMap<String, String> params = MiscUtils.getLoginParams();
				RequestParams result = new RequestParams(
						params);
				HttpHelper.sendRequest(Urls.buildUrl("/apis/rongcloud/get_token"), result,
						new LiveMessageImTokenCallback(this, GetIMTokenResponse.class));
			}
		} else {
			// When the client already exists, the list loads right away.
			loadFollowList();
		}
		this.setOnDismissListener(new ReceiverUnregisterListener(this));

		notFollowEmptyView = (RelativeLayout) notFollowList
				.findViewById(R.id.livenotmsgnotfanscontentinfo);
		contentPager.setAdapter(new UserInfoContentPagerAdapter(array));
		contentPager.setOnPageChangeListener(new TabChangeListener());
		contentPager.setCurrentItem(0);
		setContentView(contentView);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// Uses a fully transparent background color.
		setBackgroundDrawable(new ColorDrawable(0));
		setAnimationStyle(R.style.FlowerAnimBottom);
	}

	/**
	 * With a target id, moves that user to the front of the selected user list, or just below the
	 * system row if that row leads, then rebuilds. An unknown id triggers a full reload instead,
	 * and a null or empty id only rebuilds. For example, [brand, A, B] with B becomes [brand, B,
	 * A], and [A, B] with B becomes [B, A].
	 */
	final void moveToTop(final String perTargetId) {
		if (!TextUtils.isEmpty(perTargetId)) {
			List<IMUserInfo> list;
			int i = -1;
            if(followTabSelected){
            	list = followUsers;
            }else{
            	list = notFollowUsers;
            }
			for (IMUserInfo per : list) {
				if (per.getUid().equals(perTargetId)) {
					list.remove(list.indexOf(per));
					// the system account stays first, so the user goes right below it
					if (list.size() > 0
							&& list.get(0).getUid()
									.equals(StoragePaths.brandName)) {
						list.add(1, per);
					} else {
						list.add(0, per);
					}
					// i serves only as the found flag for the check below.
					i = list.indexOf(per);
					// Breaking right after the list changes keeps the for-each from throwing
					// ConcurrentModificationException.
					break;
				}
			}
			if (i == -1) {
				loadFollowList();
				return;
			}
		}
        // On the followed tab, the rows restart with the system conversation row (uid brandName,
        // type 1). That row is added only when its latest message is a TextMessage.
        if(followTabSelected){
        	followMessages.clear();
        	IMUserInfo info = new IMUserInfo();
        	info.setUid(StoragePaths.brandName);
        	info.setNickname(StoragePaths.brandTag);
        	info.setType(1);
    		if ((RongIM.getInstance() != null) && (RongIM.getInstance().getRongIMClient() != null)) {
    			List<Message> list = RongIM.getInstance().getRongIMClient()
    					.getLatestMessages(Conversation.ConversationType.SYSTEM, info.getUid(),
    							1);
    			if ((list != null) && (list.size() > 0)) {
    				if ((list.get(0).getContent() instanceof TextMessage)) {
    					info.setContent(((TextMessage) list.get(0)
    							.getContent()).getContent());
    					info.setTime(RongDateUtils.getConversationListFormatDate(new Date(list.get(0)
    									.getSentTime())));
    					if (RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.SYSTEM, info.getUid())>0) {
    						info.setUnRead(true);
    					} else {
    						info.setUnRead(false);
    					}
        				followMessages.add(info);        					
    				}
    			}
    		}
        }
		// This checks the followed lists whichever tab is selected, so the followed page shows its
		// list if there is a system row or any followed user.
		if((followMessages.size() > 0)||(followUsers.size() > 0)){
			followEmptyView.setVisibility(View.GONE);
			followListView.setVisibility(View.VISIBLE);
		}else{
			followEmptyView.setVisibility(View.VISIBLE);
			followListView.setVisibility(View.GONE);
		}
        refreshLists();
	}

	/**
	 * Collects the target ids of all local private conversations and asks /fans/im_follow_list to
	 * split them into followed and not-followed users. FansListCallback handles the
	 * FansFollowListResponse.
	 */
	final void loadFollowList() {
		String uid_list = null;
		StringBuilder moddifyuids = new StringBuilder();
		if ((RongIM.getInstance() != null)
				&& (RongIM.getInstance().getRongIMClient() != null)) {
			List<Conversation> conversationList = RongIM.getInstance().getRongIMClient()
					.getConversationList(Conversation.ConversationType.PRIVATE);
			if ((conversationList!=null) && (conversationList.size() > 0)) {
				// target ids joined with "_"
				for (Conversation conversation : conversationList) {
					moddifyuids.append("_"+conversation.getTargetId());
				}
				// Drops the leading separator: targets 7 and 9 build "_7_9", which is sent as
				// "7_9".
				uid_list = moddifyuids.toString()
						.substring(1, moddifyuids.toString().length());
			}
		}
		if ((uid_list == null) && (RongIM.getInstance() != null)
				&& (RongIM.getInstance().getRongIMClient() != null)) {
			RongIM.getInstance()
					.getRongIMClient()
					.getConversation(Conversation.ConversationType.SYSTEM,
							StoragePaths.brandName);
		}
		HashMap<String, String> params = MiscUtils.getLoginParams();
		// uid_list is still null here when the IM client is missing or has no private
		// conversations.
		params.put("uid_list", uid_list);
		RequestParams result = new RequestParams(params);
		HttpHelper.sendRequest(Urls.buildUrl("/fans/im_follow_list"), result,
				new FansListCallback(this, FansFollowListResponse.class));
	}

	/**
	 * Appends one row per user of the selected tab, taking the time, unread flag and preview from
	 * that user's local private conversation, then notifies that tab's adapter. Only the
	 * not-followed rows are cleared here, because moveToTop clears the followed rows before
	 * calling this. The IM client and both adapters must already exist.
	 */
	private void refreshLists() {
        if(!followTabSelected){
        	notFollowMessages.clear();
        }
        List<IMUserInfo> templist = null;
        if(followTabSelected){
        	templist = followUsers;
        }else{
        	templist = notFollowUsers;
        }
        if(templist != null){
            for(IMUserInfo useritem : templist){
            	Conversation conversation = RongIM.getInstance().getRongIMClient()
            			.getConversation(Conversation.ConversationType.PRIVATE, useritem.getUid());
            	MessageContent content = conversation.getLatestMessage();
                useritem.setTime(RongDateUtils.getConversationListFormatDate(new Date(conversation.getSentTime())));
                if(conversation.getUnreadMessageCount()>0){
                	useritem.setUnRead(true);
                }else{
                	useritem.setUnRead(false);
                }
                // The latest message class sets the row's type and preview: a TextMessage keeps
                // the server type, an InformationNotificationMessage gives -1, a GiftMessage 2 and
                // an InvitaionMessage 3. A user whose latest message is any other class gets no
                // row.
                if((content instanceof TextMessage)){
            		useritem.setContent(((TextMessage) content).getContent());
            		if(followTabSelected){
                        followMessages.add(useritem);            			
            		}else{
                        notFollowMessages.add(useritem);            			
            		}
                }else if((content instanceof InformationNotificationMessage)){
            		useritem.setType(-1);
            		useritem.setContent(((InformationNotificationMessage) content).getMessage());
            		if(followTabSelected){
                        followMessages.add(useritem);            			
            		}else{
                        notFollowMessages.add(useritem); 
            		}
                }else if((content instanceof GiftMessage)){
            		useritem.setType(2);
            		useritem.setContent(((GiftMessage) content).getContent());
            		if(followTabSelected){
                        followMessages.add(useritem);
            		}else{
                        notFollowMessages.add(useritem);
            		}
                }else if((content instanceof InvitaionMessage)){
            		useritem.setType(3);
            		useritem.setContent(((InvitaionMessage) content).getContent());
            		if(followTabSelected){
                        followMessages.add(useritem);
            		}else{
                        notFollowMessages.add(useritem);
            		}
                }
            }        	
        }
        if(followTabSelected){
        	followAdapter.notifyDataSetChanged();        	
        }else{
        	notFollowAdapter.notifyDataSetChanged();
        }
	}

	/**
	 * Replaces both user lists from the server data and shows or hides each page's empty view. It
	 * then creates fresh adapters over the row lists before moveToTop(null) rebuilds the selected
	 * tab. When data is null, only the not-followed page switches to its empty view.
	 */
	final void onFollowListLoaded(final FansFollowListResponse.IMUserData data) {
		followUsers.clear();
		notFollowUsers.clear();
		if (data != null) {
			IMUserInfo[] friends = data.getFriends();
			if ((friends != null) && (friends.length > 0)) {
				for (IMUserInfo info : friends) {
					followUsers.add(info);
				}
				followEmptyView.setVisibility(View.GONE);
				followListView.setVisibility(View.VISIBLE);
			} else {
				followEmptyView.setVisibility(View.VISIBLE);
				followListView.setVisibility(View.GONE);
			}
			IMUserInfo[] unfriends = data.getUnfriends();
			if ((unfriends != null) && (unfriends.length > 0)) {
				for (IMUserInfo info : unfriends) {
					notFollowUsers.add(info);
				}
				notFollowEmptyView.setVisibility(View.GONE);
				notFollowListView.setVisibility(View.VISIBLE);
			} else {
				notFollowEmptyView.setVisibility(View.VISIBLE);
				notFollowListView.setVisibility(View.GONE);
			}
		} else {
			notFollowEmptyView.setVisibility(View.VISIBLE);
			notFollowListView.setVisibility(View.GONE);
		}
		// The adapters are created only here, so refreshLists, markAllRead and the delete
		// callbacks depend on this method having run.
		followAdapter = new LiveFollowMsgAdapter(context, followMessages);
		followListView.setAdapter(followAdapter);
		notFollowAdapter = new LiveNotFollowMsgAdapter(context, notFollowMessages);
		notFollowListView.setAdapter(notFollowAdapter);
		moveToTop(null);
	}

	@Override
	public final void onClick(View view) {
		// A tab click sets followTabSelected and the page, and the resulting page change reloads
		// the list. The top-right layout instead posts a RefreshRunnable on postHandler to run 500
		// ms later.
		switch (view.getId()) {
		case R.id.live_follow:
			followTabSelected = true;
			contentPager.setCurrentItem(0);
			break;
		case R.id.live_nofollow:
			followTabSelected = false;
			contentPager.setCurrentItem(1);
			break;
		case R.id.livemsg_topmenuright_layout:
			postHandler.postDelayed(new RefreshRunnable(this), 500);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears unread state in the IM client and on every row of both tabs, then notifies both
	 * adapters. Followed rows are cleared as both system and private conversations because the
	 * system row lives in that list, while not-followed rows are cleared as private only.
	 */
	public final void markAllRead() {
		if (followMessages != null) {
			for (int i = 0; i < followMessages.size(); i++) {
				RongIM.getInstance()
						.getRongIMClient()
						.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM,
								followMessages.get(i).getUid());
				RongIM.getInstance()
						.getRongIMClient()
						.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
								followMessages.get(i).getUid());
				followMessages.get(i).setUnRead(false);
			}
		}
		if (notFollowMessages != null) {
			for (int i = 0; i < notFollowMessages.size(); i++) {
				RongIM.getInstance()
						.getRongIMClient()
						.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
								notFollowMessages.get(i).getUid());
				notFollowMessages.get(i).setUnRead(false);
			}
		}
		followAdapter.notifyDataSetChanged();
		notFollowAdapter.notifyDataSetChanged();
	}

	/**
	 * position indexes notFollowUsers, and FollowCallback receives the same position along with
	 * the HttpBaseResponse type.
	 */
	final void followUser(final int position) {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("follow_uid", notFollowUsers.get(position).getUid());
		RequestParams result = new RequestParams(params);
		HttpHelper.sendRequest(Urls.buildUrl("/fans/follow"), result,
				new FollowCallback(this, HttpBaseResponse.class, position));
	}

	public final void setListener(final ActionCallback listener) {
		this.listener = listener;
	}

	/**
	 * Connects only in the app's main process, whose name equals the package name. In any other
	 * process nothing connects, so IMConnectCallback never loads the list.
	 */
	public final void connectIM(String token) {
		if (context
				.getApplicationInfo().packageName
				.equals(MiscUtils.getProcessName(context.getApplicationContext()))) {
			RongIM.connect(token, new IMConnectCallback(this));
		}
	}

	public static void onImConnected() {
	}

	/**
	 * Must be called for the update broadcasts to reach ConversationReceiver. The receiver object
	 * is created once and reused on later calls.
	 */
	public final void registerReceiver() {
		IntentFilter classFilter = new IntentFilter();
		classFilter.addAction("action_receive_message_update_conversationlist");
		if (receiver == null) {
			receiver = new ConversationReceiver();
		}
		context.registerReceiver(receiver, classFilter);
	}

	/**
	 * On a real page change, moves the highlight color from the old tab label to the new one, sets
	 * followTabSelected to match and reloads. Selecting the page that is already current does
	 * nothing.
	 */
	private final class TabChangeListener implements
			ViewPager.OnPageChangeListener {
		private TabChangeListener() {
		}

		@Override
		public final void onPageScrollStateChanged(final int state) {
		}

		@Override
		public final void onPageScrolled(final int position, final float positionOffset,
				final int positionOffsetPixels) {
		}

		@Override
		public final void onPageSelected(final int position) {
			if (position != currentTab) {
				tabs[currentTab].setTextColor(context
						.getResources().getColor(R.color.userinfo_tab_title_color));
				currentTab = position;
				tabs[currentTab].setTextColor(context
						.getResources().getColor(R.color.userinfo_tab_line_color));
				if (position == 0) {
					followTabSelected = true;
					loadFollowList();
				} else if (position == 1) {
					followTabSelected = false;
					loadFollowList();
				}
			}
		}
	}

}
