/*
 * Runs a chat screen for one RongIM conversation with the peer given by the launch intent's uid
 * extra. onCreate wires the views, builds the emoji pages, reads the peer and conversation type,
 * connects to RongIM or requests the user-center record depending on the intent's data URI, and
 * registers an update receiver. That receiver turns new RongIM Messages into rows through
 * addMessage, which inserts a ConversationContent into the contents list the adapter displays.
 * Text is sent straight to RongIM from the input box. myInfo and targetInfo are read when rows and
 * dialogs are built, so they must be set before messages arrive.
 */
package com.zalrador.aka.base.ui.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.ConversationContent;
import com.zalrador.aka.bean.UserInfo;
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
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own header, input, emoji and send views, and as the adapter's
 * gift and invitation listener, opening one lazily built dialog of each kind.
 */
public class LiveMsgConvertActivity extends BaseActivity implements View.OnClickListener, ConversationMsgAdapter.GiftClickListener, ConversationMsgAdapter.InvitationClickListener {

    ListView messageListView;
    ConversationMsgAdapter messageAdapter;
    private ViewPager emotionPager;
    private PagerEmotionAdapter emotionAdapter;
    PagePoint emotionPoint;
    private ArrayList<ArrayList<HashMap<String, Object>>> emotionPages;
    int[] emojiResIds;
    private String packageName;
    private RelativeLayout faceButton;
    RelativeLayout emotionLayout;
    EditText inputEditText;
    private Button sendButton;
    String targetId;
    Conversation.ConversationType conversationType;
    private MessageUpdateReceiver messageReceiver;
    private TextView nicknameText;
    private GiftDialog giftDialog;
    private InvitationDialog invitationDialog;

    /**
     * The same list instance is handed to ConversationMsgAdapter in onCreate, so rows inserted
     * here are the rows the adapter reads; index 0 is the top of the list.
     */
    List<ConversationContent> contents = new ArrayList();
    String emotionType = "face";
    int currentPage = 0;
    /**
     * Passed unchanged to getHistoryMessages as the anchor message id, with 20 messages requested
     * per call; it starts at -1.
     */
    int oldestMessageId = -1;
    int[] emojiCodes;
    /** true after a full page of history (20), so scrolling to the top may load the next page */
    boolean isInitialized = false;
    /**
     * Guard for loadHistoryMessages: set when a load starts and cleared only by finishLoading, so
     * a call made while it is true does nothing.
     */
    boolean isLoading = false;
    /**
     * Built during activity construction, so runnables posted to it run on the main thread.
     */
    Handler handler = new Handler();

    UserInfo myInfo;
    UserInfo targetInfo;

    /**
     * Taken from the intent's numid extra; copied into every row by addMessage and sent as a
     * parameter to /anchor/space.
     */
    private String numid;

    private Map<Integer, Emoji> emojiMap = new HashMap();
    private RelativeLayout extraLayout;
    private RelativeLayout backLayout;
    private RelativeLayout deleteLayout;
    AdapterView.OnItemClickListener emojiItemClickListener = new EmojiItemClickListener(this);

    /**
     * Receives the update broadcast registered in onCreate and merges the latest RongIM messages
     * of this conversation into contents.
     */
    final class MessageUpdateReceiver extends BroadcastReceiver {
        private MessageUpdateReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Ignored until myInfo is set, because addMessage reads myInfo's uid for every
            // message.
            if (intent.getAction().equals("action_receive_message_update_conversation") && LiveMsgConvertActivity.this.myInfo != null) {
                String targetId = intent.getStringExtra("targetId");
                if (LiveMsgConvertActivity.this.targetId != null && targetId.equals(LiveMsgConvertActivity.this.targetId) && RongIM.getInstance() != null) {
                    // At most two latest messages are read; each one is either matched to an
                    // existing row or added as a new one.
                    List<Message> latestMessages = RongIM.getInstance().getRongIMClient().getLatestMessages(LiveMsgConvertActivity.this.conversationType, targetId, 2);
                    int i;
                    int j;
                    if (latestMessages != null && latestMessages.size() > 0) {
                        // With rows already shown, each message is looked up by messageId,
                        // scanning from the last row backward because appended rows sit at the
                        // end.
                        if (LiveMsgConvertActivity.this.contents.size() > 0) {
                            for (i = latestMessages.size() - 1; i >= 0; --i) {
                                boolean isExist = false;

                                // a known message only gets its send status updated
                                for (j = LiveMsgConvertActivity.this.contents.size() - 1; j >= 0; --j) {
                                    ConversationContent conversationContent = LiveMsgConvertActivity.this.contents.get(j);
                                    if (conversationContent.getMessageId() == latestMessages.get(i).getMessageId()) {
                                        conversationContent.setStatus(latestMessages.get(i).getSentStatus());
                                        isExist = true;
                                        break;
                                    }
                                }

                                if (!isExist) {
                                    // An unknown message is appended with the current last row's
                                    // time as lastSendTime, so the header rule compares it with
                                    // the newest shown row; for example, a last row at 12:00:00
                                    // and a message at 12:09:59 give 9 whole minutes and no
                                    // header.
                                    LiveMsgConvertActivity.this.addMessage(latestMessages.get(i), LiveMsgConvertActivity.this.contents.get(LiveMsgConvertActivity.this.contents.size() - 1).getLongTime(), false);
                                }
                            }
                        } else {
                            // With an empty list, each message is prepended with lastSendTime 0,
                            // so the gap from any real timestamp exceeds ten minutes and every row
                            // gets a time header.
                            for (i = 0; i < latestMessages.size(); ++i) {
                                LiveMsgConvertActivity.this.addMessage(latestMessages.get(i), 0L, true);
                            }
                        }

                        // Runs only when at least one message was read, after the merge.
                        RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(LiveMsgConvertActivity.this.conversationType, LiveMsgConvertActivity.this.targetId, new ClearUnreadStatusCallback(this));
                    }
                }
            }
        }
    }

    /**
     * Clears the guard set by loadHistoryMessages; until it runs, every later load request is
     * ignored.
     */
    void finishLoading() {
        this.isLoading = false;
    }

    /**
     * Showing hides the soft keyboard and then posts ShowLoadingRunnable after 200 ms; hiding only
     * sets the emoji layout to GONE and leaves the keyboard alone.
     */
    private void showEmotionPanel(boolean show) {
        if (show) {
            MiscUtils.toggleKeyboard(false, this, this.inputEditText);
            this.handler.postDelayed(new ShowLoadingRunnable(this), 200L);
        } else {
            this.emotionLayout.setVisibility(View.GONE);
        }

    }

    void closeEmotionPanel() {
        this.showEmotionPanel(false);
    }

    /**
     * Views and listeners are wired first, then the emoji data and pager, then the intent is read;
     * the update receiver is registered last on every path, including the getIMToken one, and
     * onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_convert_layout);
        this.backLayout = (RelativeLayout) this.findViewById(R.id.usercenter_back);
        this.deleteLayout = (RelativeLayout) this.findViewById(R.id.usercenter_delect);
        this.nicknameText = (TextView) this.findViewById(R.id.usercenter_nickname);
        this.backLayout.setOnClickListener(this);
        this.deleteLayout.setOnClickListener(this);
        // this layout is never looked up here, so it may be null
        if (this.extraLayout != null) {
            this.extraLayout.setOnClickListener(this);
        }
        this.faceButton = (RelativeLayout) this.findViewById(R.id.conversation_face_btn);
        this.faceButton.setOnClickListener(this);
        this.emotionLayout = (RelativeLayout) this.findViewById(R.id.conversation_emotion_layout);
        this.emotionPager = (ViewPager) this.findViewById(R.id.conversation_emotion_viewpager);
        this.emotionPoint = (PagePoint) this.findViewById(R.id.conversation_emotion_point);
        // Builds six indicator dots with the first one selected; see PagePoint.initPoints.
        this.emotionPoint.initPoints(6);
        this.emotionPager.setOnTouchListener(new EmotionPagerTouchListener(this));
        this.emotionPager.setOnPageChangeListener(new EmotionPageChangeListener(this));
        this.inputEditText = (EditText) this.findViewById(R.id.conversation_send_input);
        this.inputEditText.setOnClickListener(this);
        this.inputEditText.addTextChangedListener(new InputTextWatcher(this));
        this.sendButton = (Button) this.findViewById(R.id.conversation_send_btn);
        this.sendButton.setOnClickListener(this);
        this.messageListView = (ListView) this.findViewById(R.id.conversation_msg_list);
        this.messageAdapter = new ConversationMsgAdapter(this, this.contents);
        this.messageAdapter.setGiftListener(this);
        this.messageAdapter.setInvitationListener(this);
        this.messageListView.setAdapter(this.messageAdapter);
        this.messageListView.setOnTouchListener(new MessageListTouchListener(this));
        this.messageListView.setOnScrollListener(new MessageListScrollListener(this));
        this.packageName = this.getPackageName();
        // Emoji codes and their drawables come from two parallel resource arrays that share the
        // same indexes.
        this.emojiCodes = this.getResources().getIntArray(R.array.rc_emoji_code);
        TypedArray typedArray = this.getResources().obtainTypedArray(R.array.rc_emoji_res);

        int k;
        Emoji emoji;
        int length;
        // Maps each code to an Emoji built from the drawable at the same index; -1 is passed when
        // that index has no resource id.
        for (k = -1; ++k < this.emojiCodes.length; this.emojiMap.put(this.emojiCodes[k], emoji)) {
            emoji = new Emoji(this.emojiCodes[k], typedArray.getResourceId(k, -1));
        }

        length = typedArray.length();
        // Flat drawable-id table used to fill the pager pages; missing ids read as 0.
        this.emojiResIds = new int[length];

        for (k = 0; k < length; ++k) {
            this.emojiResIds[k] = typedArray.getResourceId(k, 0);
        }

        // Recycled only after both loops, since both read from it.
        typedArray.recycle();

        // pages of 23 emojis, each followed by a delete key
        ArrayList<ArrayList<HashMap<String, Object>>> pages = new ArrayList();
        if ("face".equals("face")) {
            int len = this.emojiCodes.length;
            int end;

            // With 60 codes, start runs 0, 23, 46, giving pages of 23, 23 and 14 emojis, each plus
            // the delete key (24, 24 and 15 entries). Indexes from emojiCodes are used into
            // emojiResIds, so the res array must be at least as long as the code array.
            for (int start = 0; start < len; start = end) {
                ArrayList<HashMap<String, Object>> datas = new ArrayList();

                // The bound is the smaller of start + 23 and len, so the last page holds only the
                // remainder.
                for (end = start; end < (start + 23 > len ? len : start + 23); ++end) {
                    HashMap<String, Object> des = new HashMap();
                    des.put("emotion_face", this.emojiResIds[end]);
                    datas.add(des);
                }

                HashMap<String, Object> ter = new HashMap();
                ter.put("emotion_face", R.drawable.rc_ic_delete);

                datas.add(ter);
                pages.add(datas);
            }
        }
        this.emotionPages = pages;

        this.emotionAdapter = new PagerEmotionAdapter(this.emotionPages, this, this.emojiItemClickListener);
        this.emotionPager.setAdapter(this.emotionAdapter);
        Intent intent = this.getIntent();
        String  text = null;
        // A non-empty AppState.imToken is the IM token passed to RongIM.connect. Without one,
        // getIMToken runs and the intent extras are not read.
        if (!TextUtils.isEmpty(AppState.imToken)) {
            text = AppState.imToken;
        }

        if (TextUtils.isEmpty(text)) {
            getIMToken();
        } else {
            nicknameText.setText(intent.getStringExtra("nickname"));
            this.targetId = intent.getStringExtra("uid");
            this.numid = intent.getStringExtra("numid");
            // A value of 1 selects SYSTEM, and 0 selects PRIVATE; 0 is also the default when the
            // extra is absent. Any other value leaves conversationType null.
            k = intent.getIntExtra("conversation_type", 0);
            if (k == 1) {
                this.conversationType = Conversation.ConversationType.SYSTEM;
            } else if (k == 0) {
                this.conversationType = Conversation.ConversationType.PRIVATE;
            }

            // Connecting or fetching happens only for a data URI with the rong scheme. With
            // push=true it always connects; otherwise it reuses an existing client through
            // fetchUserCenter, or connects when no client exists. Any other launch reads the
            // extras and does neither.
            if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
                if (intent.getData().getQueryParameter("push") != null && intent.getData().getQueryParameter("push").equals("true")) {
                    connectRongIM(text);
                } else if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
                    fetchUserCenter();
                } else {
                    connectRongIM(text);
                }
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_receive_message_update_conversation");
        // Created once for the activity and registered for the single update action.
        if (this.messageReceiver == null) {
            this.messageReceiver = new MessageUpdateReceiver();
        }

        this.registerReceiver(this.messageReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.conversation_send_input :
                this.showEmotionPanel(false);
                return;
            // The text is captured before the box is cleared, and an empty box shows a toast and
            // sends nothing. Delivery results go to SendMessageCallback or
            // SendMessageErrorCallback, and no row is added here.
            case R.id.conversation_send_btn :
                if (RongIM.getInstance() != null) {
                    String text = this.inputEditText.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        MiscUtils.showToast(this, "消息内容不能为空");
                        return;
                    }

                    TextMessage text_mms = new TextMessage(text);
                    this.inputEditText.setText("");
                    RongIM.getInstance().getRongIMClient().sendMessage(this.conversationType, this.targetId, text_mms, (String) null, (String) null, new SendMessageCallback(this), new SendMessageErrorCallback(this));
                }
                break;
            case R.id.conversation_face_btn :
                this.showEmotionPanel(true);
                return;
            // Hides the keyboard and the emoji panel before finishing.
            case R.id.usercenter_back:
                MiscUtils.toggleKeyboard(false, this, inputEditText);
                if (emotionLayout.getVisibility() == View.VISIBLE) {
                    showEmotionPanel(false);
                }

                finish();
                break;
            // Returns RESULT_OK with an empty intent to the caller, then closes.
            case R.id.usercenter_delect:
                Intent intent = new Intent();
                this.setResult(RESULT_OK, intent);
                this.finish();
                break;
            default:
                break;
        }

    }

    /**
     * Requests one page of 20 messages anchored at oldestMessageId through HistoryLoadCallback,
     * which also receives clearUnread. When clearUnread is true, unread status is cleared first.
     * Does nothing while a load is pending or while RongIM is absent.
     */
    void loadHistoryMessages(boolean clearUnread) {
        if (!this.isLoading && RongIM.getInstance() != null) {
            this.isLoading = true;
            if (clearUnread) {
                RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(this.conversationType, this.targetId, new HistoryClearUnreadCallback(this));
            }

            RongIM.getInstance().getRongIMClient().getHistoryMessages(this.conversationType, this.targetId, this.oldestMessageId, 20, new HistoryLoadCallback(this, clearUnread));
        }
    }

    /**
     * Uses a different action from the one MessageUpdateReceiver listens for, so this broadcast
     * does not feed back into this activity.
     */
    void notifyConversationListUpdate() {
        Intent intent = new Intent();
        intent.setAction("action_receive_message_update_conversationlist");
        intent.putExtra("targetId", this.targetId);
        this.sendBroadcast(intent);
    }

    /**
     * Converts one RongIM Message into a row. asc true prepends it and false appends it, and the
     * method only changes contents. myInfo must be non-null, and targetInfo must be non-null too
     * for incoming messages outside SYSTEM conversations.
     */
    void addMessage(Message message, long lastSendTime, boolean asc) {
        MessageContent content = message.getContent();
        ConversationContent msgContent = new ConversationContent();
        msgContent.setUid(message.getTargetId());
        msgContent.setNumid(this.numid);
        msgContent.setMessageId(message.getMessageId());
        msgContent.setLongTime(message.getSentTime());
        // show a time header when at least ten minutes passed since the previous message
        if (lastSendTime < message.getSentTime() && (message.getSentTime() - lastSendTime) / 1000L / 60L >= 10L) {
            msgContent.setTopTime(RongDateUtils.getConversationFormatDate(new Date(message.getSentTime())));
        }

        // Every row also carries its own formatted time, whether or not it has a header.
        msgContent.setTime(RongDateUtils.getConversationFormatDate(new Date(message.getSentTime())));
        msgContent.setStatus(message.getSentStatus());
        if (message.getReceivedStatus().isRead()) {
            msgContent.setReceived_Read(true);
        } else {
            msgContent.setReceived_Read(false);
        }

        // Rows whose sender differs from myInfo's uid are drawn on the left.
        if (!message.getSenderUserId().equals(this.myInfo.getUid())) {
            msgContent.setShowLeft(true);
            if (this.conversationType != Conversation.ConversationType.SYSTEM) {
                msgContent.setAppface(this.targetInfo.getAppface());
            }
        } else {
            msgContent.setShowLeft(false);
            msgContent.setAppface(this.myInfo.getAppface());
        }

        // In a SYSTEM conversation text content gets the system row type. Row types: -1
        // notice, 0 text, 1 system, 2 gift, 3 invitation. Other content leaves the type and text
        // unset.
        if (this.conversationType == Conversation.ConversationType.SYSTEM && content instanceof TextMessage) {
            msgContent.setMsgType(1);
            msgContent.setContent(((TextMessage) content).getContent());
        } else if (content instanceof TextMessage) {
            msgContent.setMsgType(0);
            msgContent.setContent(((TextMessage) content).getContent());
        } else if (content instanceof InformationNotificationMessage) {
            msgContent.setMsgType(-1);
            msgContent.setContent(((InformationNotificationMessage) content).getMessage());
        } else if (content instanceof GiftMessage) {
            msgContent.setMsgType(2);
            msgContent.setContent(((GiftMessage) content).getContent());
        } else if (content instanceof InvitaionMessage) {
            msgContent.setMsgType(3);
            msgContent.setContent(((InvitaionMessage) content).getContent());
        }

        if (asc) {
            this.contents.add(0, msgContent);
        } else {
            this.contents.add(msgContent);
        }

    }

    @Override
    public final void onGiftClick(String text, int type) {
        // Built once, with a fixed image and price and an empty message.
        if (this.giftDialog == null) {
            this.giftDialog = new GiftDialog(this);
            this.giftDialog.setCanceledOnTouchOutside(true);
            this.giftDialog.setCancelable(true);
            Resources res = this.getResources();
            Bitmap bit = BitmapFactory.decodeResource(res, R.drawable.rose_gift);
            this.giftDialog.setGiftImage(bit);
            this.giftDialog.setPrice("10钻石");
            this.giftDialog.setMessage("");
        }

        // A null text switches to mode 0 without touching the message, title or subtitle.
        if (text == null) {
            this.giftDialog.setMode(0);
        } else {
            this.giftDialog.setMode(type);
            this.giftDialog.setMessage(text);
            // Type 1 shows the target's nickname, so targetInfo must be set; type 2 uses a fixed
            // subtitle; other types change only the mode and the message.
            if (type == 1) {
                this.giftDialog.setTitle(this.getResources().getString(R.string.style_dialog_textname_toyou));
                this.giftDialog.setSubtitle(this.targetInfo.getNickname());
            } else if (type == 2) {
                this.giftDialog.setTitle(this.getResources().getString(R.string.style_dialog_textname));
                this.giftDialog.setSubtitle("送出礼物");
            }
        }

        this.giftDialog.show();
    }

    @Override
    public final void onInvitationClick(String text) {
        // Created once. The user name is set only at creation and only if targetInfo was already
        // loaded then, so a later targetInfo does not reach an existing dialog.
        if (this.invitationDialog == null) {
            this.invitationDialog = new InvitationDialog(this);
            this.invitationDialog.setCanceledOnTouchOutside(true);
            this.invitationDialog.setCancelable(true);
            if (this.targetInfo != null) {
                this.invitationDialog.setUserName(this.targetInfo.getNickname());
            }
        }

        this.invitationDialog.show();
    }

    @SuppressLint({"NewApi"})
    final void fetchUserCenter() {
        HashMap<String, String> para = MiscUtils.getLoginParams();
        HttpHelper.sendRequest(Urls.buildUrl("/account/user_center"), new RequestParams(para), new UserInfoCallback(this, UserCenterResponse.class));
    }

    /**
     * Adds numid to the login parameters, posts them to /anchor/space, and has AnchorSpaceCallback
     * parse the reply as UserInfoResponse.
     */
    void fetchAnchorSpace() {
        HashMap<String, String> para = MiscUtils.getLoginParams();
        para.put("numid", this.numid);
        HttpHelper.sendRequest(Urls.buildUrl("/anchor/space"), new RequestParams(para), new AnchorSpaceCallback(this, UserInfoResponse.class));
    }

    @SuppressLint({"NewApi"})
    private void connectRongIM(String text) {
        // only connect from the main process
        if (this.getApplicationInfo().packageName.equals(MiscUtils.getProcessName(this.getApplicationContext()))) {
            RongIM.connect(text, new ConnectCallback(this));
        }

    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the activity leaves the foreground.
        MiscUtils.toggleKeyboard(false, this, inputEditText);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate.
        if (this.messageReceiver != null) {
            this.unregisterReceiver(this.messageReceiver);
        }

    }
}
