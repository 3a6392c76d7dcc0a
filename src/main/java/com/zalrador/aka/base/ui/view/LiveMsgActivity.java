/*
 * Shows the user's instant-message conversations in a two-page pager: followed users on page 0 and
 * strangers on page 1, each page with its own list, adapter and empty view. loadFollowList
 * collects private conversation ids from the RongIM client and sends them to the server.
 * onFollowListLoaded splits the reply into friendUsers and strangerUsers. moveToTop and
 * updateConversationList then copy the entries whose latest message has a known type into
 * followConversations or strangerConversations, the lists behind the adapters. The
 * followTabSelected flag, set by tab clicks and page changes, picks which pair of lists those
 * steps touch, and a registered broadcast receiver triggers either a full reload or a reorder when
 * a message arrives.
 */
package com.zalrador.aka.base.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.msg.FansFollowListResponse;
import com.zalrador.aka.bean.http.msg.IMUserInfo;
import com.zalrador.aka.config.StoragePaths;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.live.LiveFollowMsgAdapter;
import com.zalrador.aka.ui.view.live.LiveNotFollowMsgAdapter;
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

public class LiveMsgActivity extends BaseActivity implements
        View.OnClickListener {
    private ViewPager contentPager;
    private LayoutInflater inflater;
    private TextView tabLine;
    /**
     * Index into tabTitles of the highlighted tab; onPageSelected compares against it, so
     * selecting the page that is already current does no recolour or reload.
     */
    private int selectedTab = 0;
    /**
     * Chooses which pair of lists moveToTop and updateConversationList work on: friendUsers and
     * followConversations when true, strangerUsers and strangerConversations when false. It starts
     * true to match page 0.
     */
    private boolean followTabSelected = true;
    ActionSheetDialog actionSheetDialog;
    ListView followListView;
    ListView strangerListView;
    LiveFollowMsgAdapter followAdapter;
    LiveNotFollowMsgAdapter strangerAdapter;
    RelativeLayout followEmptyView;
    RelativeLayout strangerEmptyView;
    /**
     * Rows shown by followAdapter: the system row built in moveToTop, if any, followed by the
     * friends whose latest message has a known type.
     */
    List<IMUserInfo> followConversations = new ArrayList<IMUserInfo>();
    /**
     * Rows shown by strangerAdapter, rebuilt from strangerUsers by updateConversationList.
     */
    List<IMUserInfo> strangerConversations = new ArrayList<IMUserInfo>();
    /**
     * Followed users as returned by the server, kept in display order; moveToTop reorders this
     * list in place.
     */
    List<IMUserInfo> friendUsers = new ArrayList<IMUserInfo>();
    private TextView ignoreMsgButton;
    private RelativeLayout topMenuLayout;
    private RelativeLayout topMenuRightLayout;
    private ConversationReceiver receiver;
    private RelativeLayout menuLayout;
    private TextView[] tabTitles = new TextView[2];
    /**
     * Non-followed users from the server reply; followUser indexes into this list by position.
     */
    List<IMUserInfo> strangerUsers = new ArrayList<IMUserInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_livemsg_layout);
        inflater = LayoutInflater.from(this);
        tabTitles[0] = (TextView) this.findViewById(R.id.live_follow);
        tabTitles[1] = (TextView) this.findViewById(R.id.live_nofollow);
        tabTitles[0].setOnClickListener(this);
        tabTitles[1].setOnClickListener(this);
        ignoreMsgButton = (TextView) findViewById(R.id.live_ignoremsg);

        contentPager = (ViewPager) this
                .findViewById(R.id.live_content_viewpager);
        tabLine = (TextView) this.findViewById(R.id.livemsg_tab_line);
        topMenuLayout = (RelativeLayout) findViewById(R.id.livemsg_topmenu_layout);
        topMenuRightLayout = (RelativeLayout) findViewById(R.id.livemsg_topmenuright_layout);
        topMenuRightLayout.setOnClickListener(this);
        menuLayout = topMenuLayout;
        menuLayout.setOnClickListener(this);

        LinearLayout item;
        // Page order matters: index 0 is the followed list and index 1 the stranger list, matching
        // tabTitles and the position checks in onPageSelected.
        ArrayList<View> viewList = new ArrayList<View>();
        item = (LinearLayout) inflater.inflate(R.layout.livemsg_list_layout,
                null);
        viewList.add(item);
        followListView = (ListView) item.findViewById(R.id.live_msg_list);
        followListView
                .setOnItemLongClickListener(new ConversationLongClickListener(
                        this));
        followListView
                .setOnItemClickListener(new FollowConversationClickListener(this));
        followEmptyView = (RelativeLayout) item
                .findViewById(R.id.livenotfanscontentinfo);
        // From here on, item points at the stranger page, and the strangerEmptyView lookup further
        // down relies on that.
        item = (LinearLayout) inflater.inflate(R.layout.livenotmsg_list_layout,
                null);
        viewList.add(item);
        strangerListView = (ListView) item.findViewById(R.id.live_notmsg_list);
        strangerListView
                .setOnItemLongClickListener(new ConversationMenuListener(this));
        strangerListView
                .setOnItemClickListener(new ConversationItemClickListener(this));

        // Conversations are only queried when the IM client exists; otherwise getIMToken is called
        // instead of loading.
        if (RongIM.getInstance() != null
                && RongIM.getInstance().getRongIMClient() != null) {
            loadFollowList();
        } else {
            getIMToken();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_receive_message_update_conversationlist");
        if (receiver == null) {
            receiver = new ConversationReceiver();
        }
        // Registered here and unregistered in onDestroy, so the receiver lives for the activity's
        // lifetime.
        registerReceiver(receiver, intentFilter);
        strangerEmptyView = (RelativeLayout) item
                .findViewById(R.id.livenotmsgnotfanscontentinfo);

        contentPager.setAdapter(new UserInfoContentPagerAdapter(viewList));
        contentPager.setOnPageChangeListener(new PageChangeListener());
        // The pager starts on page 0, which equals the initial selectedTab, so onPageSelected
        // triggers no reload here; the first load comes from the branch above.
        contentPager.setCurrentItem(0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                // Request code 10000 with RESULT_OK closes this screen as well; other codes and
                // results are ignored.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position != selectedTab) {
                // The old tab's colour is reset before selectedTab changes, and then the new tab
                // is highlighted.
                tabTitles[selectedTab].setTextColor(getResources().getColor(
                        R.color.userinfo_tab_title_color));
                selectedTab = position;
                tabTitles[selectedTab].setTextColor(getResources().getColor(
                        R.color.userinfo_tab_line_color));
                // Each page switch reloads from the server, so the newly visible list is rebuilt
                // for the flag just set.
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


    // Moves the given conversation to the top (after the system conversation);
    // reloads the lists when it is not known yet.
    final void moveToTop(String targetId) {
        // exist stays true for a null or empty targetId, so such a call skips the search and only
        // rebuilds the visible rows.
        boolean exist = true;
        List<IMUserInfo> targetList = followTabSelected ? friendUsers : strangerUsers;
        if (!TextUtils.isEmpty(targetId)) {
            exist = false;
            for (IMUserInfo info : targetList) {
                if (info.getUid().equals(targetId)) {
                    exist = true;
                    // Removing inside the for-each only works because the loop breaks right after
                    // reinserting. Example: [A, B, C] with targetId C becomes [C, A, B].
                    targetList.remove(targetList.indexOf(info));
                    // If the list already starts with the entry whose uid is
                    // StoragePaths.brandName, that entry keeps the head and the target goes to
                    // index 1: [S, A, C] with C gives [S, C, A].
                    if (targetList.size() > 0 && targetList.get(0).getUid().equals(StoragePaths.brandName))
                        targetList.add(1, info);
                    else
                        targetList.add(0, info);
                    break;
                }
            }
        }
        // An id not in the current list is a conversation the last server reply did not classify,
        // so the whole list is fetched again instead of reordered.
        if (!exist) {
            loadFollowList();
            return;
        }

        // Only the follow tab clears and rebuilds followConversations here; strangerConversations
        // is cleared in updateConversationList instead.
        if (followTabSelected) {
            followConversations.clear();
            IMUserInfo userInfo = new IMUserInfo();
            userInfo.setUid(StoragePaths.brandName);
            userInfo.setNickname(StoragePaths.brandTag);
            userInfo.setType(1);
            // The system row is added only when the latest system message is a TextMessage;
            // otherwise the follow list has no system row.
            List<Message> messages = RongIM.getInstance().getRongIMClient().getLatestMessages(Conversation.ConversationType.SYSTEM, userInfo.getUid(), 1);
            if (messages != null && messages.size() > 0) {
                if (messages.get(0).getContent() instanceof TextMessage) {
                    userInfo.setContent(((TextMessage) messages.get(0).getContent()).getContent());
                    userInfo.setTime(RongDateUtils.getConversationListFormatDate(new Date(messages.get(0).getSentTime())));
                    if (RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.SYSTEM, userInfo.getUid()) > 0) {
                        userInfo.setUnRead(true);
                    } else {
                        userInfo.setUnRead(false);
                    }
                    followConversations.add(userInfo);
                }
            }
        }

        // Visibility is decided before updateConversationList appends friend rows, so friendUsers
        // is checked too; with no friends and no system row the empty view shows.
        if (followConversations.size() > 0 || friendUsers.size() > 0) {
            followEmptyView.setVisibility(View.GONE);
            followListView.setVisibility(View.VISIBLE);
        } else {
            followEmptyView.setVisibility(View.VISIBLE);
            followListView.setVisibility(View.GONE);
        }
        // followAdapter and strangerAdapter must already exist, since updateConversationList
        // notifies one of them; onFollowListLoaded creates both.
        updateConversationList();
    }

    final void loadFollowList() {
        // Joins the target ids of all private conversations with underscores: ids 12 and 34 give
        // "_12_34", and substring(1) drops the leading underscore to send "12_34".
        StringBuilder builder = new StringBuilder();
        String uids = null;
        if (RongIM.getInstance() != null
                && RongIM.getInstance().getRongIMClient() != null) {
            List<Conversation> conversations = RongIM.getInstance().getRongIMClient().getConversationList(Conversation.ConversationType.PRIVATE);
            if (conversations != null && conversations.size() > 0) {
                for (Conversation conversation : conversations) {
                    builder.append("_" + conversation.getTargetId());
                }
                uids = builder.toString().substring(1, builder.toString().length());
            }
        }
        if (uids == null && RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getRongIMClient().getConversation(Conversation.ConversationType.SYSTEM, StoragePaths.brandName);
        }
        HashMap<String, String> params = MiscUtils.getLoginParams();
        // uids is null when there are no private conversations, and the request is sent anyway.
        params.put("uid_list", uids);
        // The reply is handled by FansListCallback and parsed as FansFollowListResponse.
        HttpHelper.sendRequest(
                Urls.buildUrl("/fans/im_follow_list"),
                new RequestParams(params),
                new FansListCallback(this,
                        FansFollowListResponse.class));
    }

    private final class ConversationReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_receive_message_update_conversationlist")) {
                String targetId = intent.getStringExtra("targetId");
                boolean refresh = intent.getBooleanExtra("refresh", false);

                // A true refresh extra forces a full server reload and takes precedence over any
                // targetId; otherwise a non-empty targetId only reorders the current tab's list,
                // and an intent with neither does nothing.
                if (refresh) {
                    loadFollowList();
                    return;
                }

                if (!TextUtils.isEmpty(targetId)) {
                    moveToTop(targetId);
                }
            }

        }
    }

    private void updateConversationList() {
        // Only the stranger rows are cleared here; follow rows were cleared by moveToTop, which
        // adds the system row before this method appends the friends.
        if(!followTabSelected) strangerConversations.clear();
        List<IMUserInfo> targetList = followTabSelected ? friendUsers : strangerUsers;

        if (targetList != null) {
            for (IMUserInfo item : targetList) {
                MessageContent messageContent;
                // Each user's private conversation is read from the IM client; its sent time and
                // unread state are copied onto the user even when no row is added for it.
                Conversation conversation = RongIM.getInstance()
                        .getRongIMClient()
                        .getConversation(Conversation.ConversationType.PRIVATE, item.getUid());
                messageContent = conversation.getLatestMessage();
                item.setTime(RongDateUtils.getConversationListFormatDate(new Date(conversation.getSentTime())));
                if (conversation.getUnreadMessageCount() > 0) {
                    item.setUnRead(true);
                } else {
                    item.setUnRead(false);
                }
                // Only four latest-message types produce a row: text keeps the user's existing
                // type, information notices get -1, gifts 2 and invitations 3. A user whose latest
                // message has any other type is left out of the displayed rows.
                if (messageContent instanceof TextMessage) {
                    item.setContent(((TextMessage) messageContent).getContent());
                    if(followTabSelected) followConversations.add(item);
                    else strangerConversations.add(item);
                } else if (messageContent instanceof InformationNotificationMessage) {
                    item.setType(-1);
                    item.setContent(((InformationNotificationMessage) messageContent).getMessage());
                    if(followTabSelected) followConversations.add(item);
                    else strangerConversations.add(item);
                } else if (messageContent instanceof GiftMessage) {
                    item.setType(2);
                    item.setContent(((GiftMessage) messageContent).getContent());
                    if(followTabSelected) followConversations.add(item);
                    else strangerConversations.add(item);
                } else if (messageContent instanceof InvitaionMessage) {
                    item.setType(3);
                    item.setContent(((InvitaionMessage) messageContent).getContent());
                    if(followTabSelected) followConversations.add(item);
                    else strangerConversations.add(item);
                }


            }
        }
        // Only the adapter of the current tab is notified, since only its list was rebuilt.
        if (followTabSelected)
            followAdapter.notifyDataSetChanged();
        else
            strangerAdapter.notifyDataSetChanged();
    }

    // Fills the friend and stranger lists from the server response and recreates the adapters.
    static void onFollowListLoaded(LiveMsgActivity activity, FansFollowListResponse.IMUserData data) {
        // Both raw lists are cleared before refilling, so a repeated reply replaces their contents
        // rather than appending.
        activity.friendUsers.clear();
        activity.strangerUsers.clear();
        if (data != null) {
            IMUserInfo[] friends = data.getFriends();
            if (friends != null && friends.length > 0) {
                for (IMUserInfo info : friends) {
                    activity.friendUsers.add(info);
                }
                activity.followEmptyView.setVisibility(View.GONE);
                activity.followListView.setVisibility(View.VISIBLE);
            } else {
                activity.followEmptyView.setVisibility(View.VISIBLE);
                activity.followListView.setVisibility(View.GONE);
            }
            IMUserInfo[] unfriends = data.getUnfriends();
            if (unfriends != null && unfriends.length > 0) {
                for (IMUserInfo info : unfriends) {
                    activity.strangerUsers.add(info);
                }
                activity.strangerEmptyView.setVisibility(View.GONE);
                activity.strangerListView.setVisibility(View.VISIBLE);
            } else {
                activity.strangerEmptyView.setVisibility(View.VISIBLE);
                activity.strangerListView.setVisibility(View.GONE);
            }
        } else {
            // With no data, only the stranger page switches to its empty view; the follow page
            // keeps its visibility until moveToTop sets it.
            activity.strangerEmptyView.setVisibility(View.VISIBLE);
            activity.strangerListView.setVisibility(View.GONE);
        }
        // New adapters are bound to the display lists, not to friendUsers or strangerUsers, so
        // they show rows only once moveToTop and updateConversationList fill them.
        activity.followAdapter = new LiveFollowMsgAdapter(activity, activity.followConversations);
        activity.followListView.setAdapter(activity.followAdapter);
        activity.strangerAdapter = new LiveNotFollowMsgAdapter(activity, activity.strangerConversations);
        activity.strangerListView.setAdapter(activity.strangerAdapter);
        // A null id skips the reorder and just rebuilds the current tab's rows from the freshly
        // filled lists.
        activity.moveToTop(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_follow:
                // The flag is set before switching pages; if the pager is already on that page,
                // onPageSelected does not run and nothing reloads.
                followTabSelected = true;
                contentPager.setCurrentItem(0);
                break;
            case R.id.live_nofollow:
                followTabSelected = false;
                contentPager.setCurrentItem(1);
                break;
            case R.id.livemsg_topmenuright_layout:
                // ReloadRunnable runs after a 500 ms delay through delayHandler.
                delayHandler.postDelayed(new ReloadRunnable(this), 500);
                break;
        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so the delayed reload runs
     * on that thread.
     */
    private Handler delayHandler = new Handler();

    public final void clearUnreadStatus() {
        if (followConversations != null) {
            // Follow rows can include the system row, so both SYSTEM and PRIVATE unread status are
            // cleared for every uid; stranger rows only have private conversations.
            for (int i = 0; i < followConversations.size(); i++) {
                RongIM.getInstance()
                        .getRongIMClient()
                        .clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM,
                                followConversations.get(i).getUid());
                RongIM.getInstance()
                        .getRongIMClient()
                        .clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
                                followConversations.get(i).getUid());
                followConversations.get(i).setUnRead(false);
            }
        }
        if (strangerConversations != null) {
            for (int i = 0; i < strangerConversations.size(); i++) {
                RongIM.getInstance()
                        .getRongIMClient()
                        .clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
                                strangerConversations.get(i).getUid());
                strangerConversations.get(i).setUnRead(false);
            }
        }
        // Both adapters are notified, so both must already have been created by
        // onFollowListLoaded.
        followAdapter.notifyDataSetChanged();
        strangerAdapter.notifyDataSetChanged();
    }

    // Follows the stranger at the given position.
    static void followUser(LiveMsgActivity activity, int position) {
        HashMap<String, String> params = MiscUtils.getLoginParams();
        // position indexes strangerUsers, the raw server list, and the same position is handed to
        // FollowResponseCallback.
        params.put("follow_uid", activity.strangerUsers.get(position).getUid());
        HttpHelper.sendRequest(
                Urls.buildUrl("/fans/follow"),
                new RequestParams(params),
                new FollowResponseCallback(activity,
                        HttpBaseResponse.class, position));
    }

    private Handler timerHandler = new Handler();
    Handler uiHandler = new Handler();
}
