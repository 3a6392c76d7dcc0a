/*
 * Shows a chat with one target (private or system) in a full-width popup over the RongIM client.
 * showConversation first makes sure an IM token and connection exist, records the target and
 * conversation type, then calls requestUserCenter directly or connects first. Messages live in the
 * messages list, which is the same list ConversationMsgAdapter draws. addMessage converts RongIM
 * messages into entries in that list, and it is fed both by history paging (loadHistoryMessages,
 * guarded by loadingHistory) and by MessageUpdateReceiver broadcasts. addMessage reads
 * currentUser, and peerUser for incoming non-system messages, so both must be set before messages
 * are added.
 */
package com.zalrador.aka.ui.view.live;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.GiftDialog;
import com.zalrador.aka.base.ui.view.InvitationDialog;
import com.zalrador.aka.base.ui.view.PagePoint;
import com.zalrador.aka.bean.ConversationContent;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.msg.GetIMTokenResponse;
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
import io.rong.imlib.RongIMClient;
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
 * 聊天面板
 *
 */
public final class ConversationPopup extends PopupWindow implements View.OnClickListener, ConversationMsgAdapter.GiftClickListener, ConversationMsgAdapter.InvitationClickListener
{
    /**
     * Built on the first gift click and reused afterwards, so settings from an earlier show stay
     * unless overwritten.
     */
    private GiftDialog giftDialog;
    /**
     * Built on the first invitation click and reused; its user name is set only at that moment.
     */
    private InvitationDialog nicknameDialog;
    private View contentView;
    Context context;
    String targetId;
    String numId;
    private RelativeLayout topBar;
    private RelativeLayout backButton;
    private RelativeLayout deleteButton;
    private TextView nicknameView;
    private RelativeLayout faceButton;
    UserInfo currentUser;
    RelativeLayout emotionLayout;
    private ViewPager emotionPager;
    PagePoint pagePoint;
    EditText inputEdit;
    private Button sendButton;
    ListView messageList;
    ConversationMsgAdapter messageAdapter;
    private ArrayList<ArrayList<HashMap<String, Object>>> emotionData;
    private PagerEmotionAdapter emotionAdapter;

    /**
     * Shared by reference with messageAdapter, so adding to it changes what the list shows.
     * Entries run oldest to newest, which is why history uses insertAtTop.
     */
    List<ConversationContent> messages = new ArrayList();

    /**
     * Drawable ids from rc_emoji_res in array order; buildEmotionData indexes them by the same
     * position as emojiCodes.
     */
    int[] resourceIds;
    /**
     * Only "face" makes buildEmotionData produce pages; any other value yields no pages.
     */
    String emotionType = "face";
    int emotionPageIndex = 0;
    /**
     * Anchor passed to getHistoryMessages; it starts at -1 before any history page is loaded.
     */
    int oldestMessageId = -1;
    boolean messageFlag = false;
    int[] emojiCodes;
    /**
     * Set when a history request starts and cleared only by finishLoadingHistory, so overlapping
     * history requests are skipped.
     */
    boolean loadingHistory = false;
    /**
     * Bound to the thread that builds the popup; used to delay showing the emotion panel.
     */
    Handler handler = new Handler();
    Conversation.ConversationType conversationType;
    UserInfo peerUser;

    /**
     * Emoji objects keyed by their code, filled while building the emotion pages.
     */
    private Map<Integer, Emoji> emojiMap = new HashMap();

    /**
     * Created on the first registerMessageReceiver call and reused on later calls.
     */
    MessageUpdateReceiver receiver;

    /**
     * Receives taps on cells of the emotion grid pages.
     */
    AdapterView.OnItemClickListener itemClickListener = new EmojiItemClickListener(this);

    /**
     * Intent: action_receive_message_update_conversation
     *
     */
    final class MessageUpdateReceiver extends BroadcastReceiver {
        final ConversationPopup popup = ConversationPopup.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored even if the receiver is registered for more.
            if (intent.getAction().equals("action_receive_message_update_conversation")) {
                // addMessage calls currentUser.getUid(), so nothing is merged before the current
                // user is known.
                if( currentUser == null ) {
                    return;
                }
                String targetIdFrom = intent.getStringExtra("targetId");
                // Only broadcasts for the open conversation's target are handled.
                if (targetId != null && targetIdFrom.equals(targetId)) {
                    if (RongIM.getInstance() != null) {

                        // The broadcast carries only a target id, so the two newest messages are
                        // read back from the client and merged.
                        List<Message> messageList1 = RongIM.getInstance().getRongIMClient()
                                .getLatestMessages(conversationType, targetIdFrom, 2);

                        if (messageList1 != null && messageList1.size() > 0) {
                            boolean exist;
                            if (messages.size() > 0){
                                
                                // Walks the fetched messages from the last to the first; the inner
                                // loop searches the list from its newest entry, where a match is
                                // most likely.
                                for (int i = messageList1.size() - 1; i >= 0; i--) {
                                    // 已在列表中的消息只更新发送状态，否则追加到列表末尾
                                    exist = false;
                                    for (int j = messages.size() - 1; j >= 0; j--) {
                                        ConversationContent contentTmp = messages.get(j);
                                        if (contentTmp.getMessageId() == messageList1.get(i).getMessageId()) {
                                            contentTmp.setStatus(messageList1.get(i).getSentStatus());
                                            exist = true;
                                            break;
                                        }
                                    }
                                    if (!exist) {
                                        // Appended with the current last entry's time, so a time
                                        // header appears only if at least ten minutes have passed
                                        // since it.
                                        addMessage(messageList1.get(i),
                                                messages.get(messages.size() - 1).getLongTime(), false);
                                    } // end if existed
                                }
                            } else {
                                // With an empty list each message goes to the front with
                                // lastSentTime 0, so each one gets a time header.
                                for (Message message : messageList1) {
                                    addMessage(message, 0L, true);
                                }
                            }
                            // Unread status is cleared only after something was fetched;
                            // RefreshResultCallback handles the result.
                            RongIM.getInstance().getRongIMClient()
                                    .clearMessagesUnreadStatus(conversationType, targetId, new RefreshResultCallback
                                            (this));
                        }
                    }
                }
            }
        }// end of onReceive
    }


    /**
     * The popup is full width, wraps its height and is focusable so the input can take the
     * keyboard. It has a fully transparent background (color 0) and slides in with
     * FlowerAnimBottom.
     */
    public ConversationPopup(Context context) {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_convert_layout, null);
        this.context = context;

        this.topBar = ((RelativeLayout) this.contentView.findViewById(R.id.conversatmsglisttop));
        this.topBar.setOnClickListener(this);

        this.backButton = ((RelativeLayout) this.contentView.findViewById(R.id.usercenter_back));
        this.deleteButton = ((RelativeLayout) this.contentView.findViewById(R.id.usercenter_delect));
        this.nicknameView = ((TextView) this.contentView.findViewById(R.id.usercenter_nickname));
        this.backButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);

        this.faceButton = ((RelativeLayout) this.contentView.findViewById(R.id.conversation_face_btn));
        this.faceButton.setOnClickListener(this);

        this.emotionLayout = ((RelativeLayout) this.contentView.findViewById(R.id.conversation_emotion_layout));
        this.emotionPager = ((ViewPager) this.contentView.findViewById(R.id.conversation_emotion_viewpager));

        this.pagePoint = ((PagePoint) this.contentView.findViewById(R.id.conversation_emotion_point));

        // The indicator always gets six points, whatever number of pages buildEmotionData
        // produces.
        this.pagePoint.initPoints(6);
        this.emotionPager.setOnTouchListener(new NoOpTouchListener(this));
        this.emotionPager.setOnPageChangeListener(new PageChangeListener(this));

        this.inputEdit = ((EditText) this.contentView.findViewById(R.id.conversation_send_input));
        this.inputEdit.setOnClickListener(this);
        this.inputEdit.addTextChangedListener(new EmptyTextWatcher(this));

        this.sendButton = ((Button) this.contentView.findViewById(R.id.conversation_send_btn));
        this.sendButton.setOnClickListener(this);

        this.messageList = ((ListView) this.contentView.findViewById(R.id.conversation_msg_list));
        // The adapter gets the messages list itself, not a copy, so later adds reach the list
        // view.
        this.messageAdapter = new ConversationMsgAdapter(this.context, this.messages);
        this.messageAdapter.setGiftListener(this);
        this.messageAdapter.setInvitationListener(this);
        this.messageList.setAdapter(this.messageAdapter);
        this.messageList.setOnTouchListener(new PopupTouchListener(this));
        // LoadMoreScrollListener is what triggers history paging as the user scrolls.
        this.messageList.setOnScrollListener(new LoadMoreScrollListener(this));

        // Reads resources through this.context, so it has to run after the context is stored.
        this.emotionData = buildEmotionData(this.emotionType);
        this.emotionAdapter = new PagerEmotionAdapter(this.emotionData, this.context, this.itemClickListener);
        this.emotionPager.setAdapter(this.emotionAdapter);


        setOnDismissListener(new PopupDismissListener(this));

        setContentView(this.contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.FlowerAnimBottom);
    }

    /**
     * Lets the next history request go through; until it is called, loadHistoryMessages does
     * nothing.
     */
    final void finishLoadingHistory() {
        this.loadingHistory = false;
    }

    @Override
    public final void onClick(View view) {
        // The back button dismisses the popup directly, while the delete button and the top bar go
        // through the close callback.
        switch (view.getId()) {
            case R.id.usercenter_back:
                closeDialog(false);
                break;
            case R.id.usercenter_delect:
            case R.id.conversatmsglisttop:
                closeDialog(true);
                break;
            case R.id.conversation_face_btn:
                toggleEmotionPanel(true);
                break;
            case R.id.conversation_send_input:
                toggleEmotionPanel(false);
                break;
            case R.id.conversation_send_btn:
                // If there is no RongIM instance, the tap does nothing, with no toast.
                if (RongIM.getInstance() != null) {
                    String content = this.inputEdit.getText().toString();
                    // Empty input shows a toast and returns before the field is cleared.
                    if (TextUtils.isEmpty(content)) {
                        MiscUtils.showToast(this.context, "消息内容不能为空");
                        return;
                    }
                    TextMessage messageContent = new TextMessage(content);
                    // The field is cleared before the send result is known; MessageSendCallback
                    // and EmptyResultCallback receive the outcome.
                    this.inputEdit.setText("");

                    final RongIMClient rongIMClient = RongIM.getInstance().getRongIMClient();

                    rongIMClient.sendMessage(this.conversationType, this.targetId, messageContent, null,
                            null, new MessageSendCallback(this),
                            new EmptyResultCallback(this));
                }
                break;
        }
    }

    /**
     * 关闭面板：为 true 时通知关闭回调，否则直接关闭弹窗
     */
    private void closeDialog(boolean isClosePopup) {
        if (isClosePopup) {
            this.closeCallback.onClose();
        } else
            dismiss();
    }

    /**
     * 加载历史消息
     *
     * @param clearUnread 是否同时清除未读状态
     */
    final void loadHistoryMessages(boolean clearUnread) {
        // Nothing happens while a request is in flight or when the RongIM instance is absent; the
        // flag is set before any call goes out.
        if (!this.loadingHistory && RongIM.getInstance() != null) {
            this.loadingHistory = true;
            if (clearUnread) {
                // Clearing unread status runs alongside the history request rather than before it;
                // ReloadResultCallback handles its result.
                RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(this.conversationType,
                        this.targetId, new ReloadResultCallback(this));
            }
            // Asks for up to 20 messages anchored at oldestMessageId; HistoryMessagesCallback also
            // gets clearUnread.
            RongIM.getInstance().getRongIMClient().getHistoryMessages(this.conversationType, this.targetId,
                    this.oldestMessageId, 20, new HistoryMessagesCallback(this, clearUnread));
        }
    }

    final void hideEmotionPanel() {
        toggleEmotionPanel(false);
    }

    /**
     * toggle表情面板显示
     *
     * @param k true 时收起键盘并显示表情面板，否则隐藏表情面板
     */
    private void toggleEmotionPanel(boolean k) {
        if (k) {
            // Hides the keyboard first, then ShowViewRunnable runs 200 ms later so the keyboard
            // can close before the panel shows.
            MiscUtils.toggleKeyboard(false, this.context, this.inputEdit);
            this.handler.postDelayed(new ShowViewRunnable(this), 200L);
        } else {
            // Hiding is immediate and leaves the keyboard alone.
            this.emotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 通知会话列表更新
     */
    final void notifyConversationListUpdate() {
        // Uses a different action from the one this popup listens for, so the broadcast does not
        // trigger its own receiver.
        Intent intent = new Intent();
        intent.setAction("action_receive_message_update_conversationlist");
        intent.putExtra("targetId", this.targetId);
        this.context.sendBroadcast(intent);
    }

    /**
     * 将融云消息转换为会话条目并加入列表
     *
     * @param message 融云消息
     * @param lastSentTime 上一条消息的发送时间
     * @param insertAtTop 是否插入到列表开头
     */
    final void addMessage(Message message, long lastSentTime, boolean insertAtTop) {
        MessageContent messageContent = message.getContent();
        ConversationContent content = new ConversationContent();
        content.setUid(message.getTargetId());
        content.setNumid(this.numId);
        content.setMessageId(message.getMessageId());
        // Stored so the next addMessage can measure the gap from this message.
        content.setLongTime(message.getSentTime());
        // 与上一条消息相隔十分钟及以上时显示时间
        if ((lastSentTime < message.getSentTime())
                && ((message.getSentTime() - lastSentTime) / 1000L / 60L >= 10L)) {
            content.setTopTime(RongDateUtils.getConversationFormatDate(new Date(message.getSentTime())));
        }
        content.setTime(RongDateUtils.getConversationFormatDate(new Date(message.getSentTime())));
        content.setStatus(message.getSentStatus());
        content.setReceived_Read(message.getReceivedStatus().isRead());
        // A message is shown on the left unless its sender is the current user. System
        // conversations get no peer avatar, so peerUser can be null there.
        if (!message.getSenderUserId().equals(this.currentUser.getUid())) {
            content.setShowLeft(true);
            if (this.conversationType != Conversation.ConversationType.SYSTEM) {
                content.setAppface(this.peerUser.getAppface());
            }
        } else {
            content.setShowLeft(false);
            content.setAppface(this.currentUser.getAppface());
        }
        // In system conversations text messages get msgType 1; other contents use the branches below.
        if (this.conversationType == Conversation.ConversationType.SYSTEM
                && messageContent instanceof TextMessage) {
            content.setMsgType(1);
            content.setContent(((TextMessage) messageContent).getContent());
        } else if (messageContent instanceof TextMessage) {
            content.setMsgType(0);
            content.setContent(((TextMessage) messageContent).getContent());
        } else if (messageContent instanceof InformationNotificationMessage) {
            content.setMsgType(-1);
            content.setContent(((InformationNotificationMessage) messageContent).getMessage());
        } else if (messageContent instanceof GiftMessage) {
            content.setMsgType(2);
            content.setContent(((GiftMessage) messageContent).getContent());
        } else if (messageContent instanceof InvitaionMessage) {
            content.setMsgType(3);
            content.setContent(((InvitaionMessage) messageContent).getContent());
        }
        // History and the first messages go to the front; live updates are appended.
        if (insertAtTop) {
            this.messages.add(0, content);
        } else {
            this.messages.add(content);
        }
    }

    /**
     * 构建表情数据，每页 23 个表情加一个删除键
     *
     * @param emojiType 表情类型
     * @return 按页分组的表情数据
     */
    private ArrayList<ArrayList<HashMap<String, Object>>> buildEmotionData(
            String emojiType) {
        // i starts at -1 and the loop reads i + 1, so indexes 0 up to emojiCodes.length - 1 are
        // each read once.
        int i = -1;
        this.emojiCodes = this.context.getResources().getIntArray(
                R.array.rc_emoji_code);
        TypedArray typedArray = this.context.getResources()
                .obtainTypedArray(R.array.rc_emoji_res);

        while (i + 1 < this.emojiCodes.length) {
            Emoji emoji = new Emoji(this.emojiCodes[(i + 1)],
                    typedArray.getResourceId(i + 1, -1));
            this.emojiMap.put(Integer.valueOf(this.emojiCodes[(i + 1)]), emoji);

            i++;
        }
        // i is reused as the resource count.
        i = typedArray.length();
        this.resourceIds = new int[i];
        for (int x = 0; x < i; x++)
            this.resourceIds[x] = typedArray.getResourceId(x, 0);
        // Recycled only after both the emojiMap loop and the resourceIds copy have read it.
        typedArray.recycle();
        ArrayList info = new ArrayList();
        if (emojiType.equals("face")) {
            int count = this.emojiCodes.length;
            int index = 0;
            // Pages hold up to 23 faces plus a delete key. With 50 codes the pages are 0–22, 23–45
            // and 46–49, with 24, 24 and 5 entries.
            while (index < count) {
                int faceIndex;
                ArrayList emojis = new ArrayList();
                for (faceIndex = index;; faceIndex++) {
                    // The bound is the smaller of index + 23 and count, so the last page stops at
                    // the final code.
                    if (faceIndex >= (index + 23 > count ? count : index + 23)) {
                        HashMap map = new HashMap();
                        map.put("emotion_face", R.drawable.rc_ic_delete);
                        emojis.add(map);
                        info.add(emojis);
                        break;
                    }
                    HashMap map = new HashMap();
                    // faceIndex goes up to emojiCodes.length - 1, so resourceIds must be at least
                    // that long.
                    map.put("emotion_face", this.resourceIds[faceIndex]);
                    emojis.add(map);
                }
                index += 23;
            }
        }
        return info;
    }


    public static void noOp() {
    }

    /**
     * Must be set before the delete button or the top bar is tapped, because closeDialog uses it
     * unchecked.
     */
    public final void setCloseCallback(ActionCallback callback) {
        this.closeCallback = callback;
    }


    private ActionCallback closeCallback;

    /**
     * 请求用户中心信息
     */
    @SuppressLint("NewApi")
    final void requestUserCenter() {
        // Sends the login parameters to /account/user_center; UserCenterCallback parses the
        // response as UserCenterResponse.
        HashMap<String, String> params = MiscUtils.getLoginParams();
        HttpHelper.sendRequest(Urls.buildUrl("/account/user_center"), new RequestParams(params),
                new UserCenterCallback(this, UserCenterResponse.class));
    }

    /**
     * 请求对方用户信息
     */
    final void requestPeerInfo() {
        HashMap<String, String> params = MiscUtils.getLoginParams();
        // Relies on numId, which showConversation sets, so it is called after a conversation has
        // been opened.
        params.put("numid", this.numId);
        HttpHelper.sendRequest(Urls.buildUrl("/anchor/space7_23"), new RequestParams(params),
                new UserInfoCallback(this, UserInfoResponse.class));
    }


    public final void showConversation(String nickname, String targetId, String targetNumId, int systemMessageFlag) {
        String rongToken = null;
        // The IM token is read from AppState.imToken.
        if (!TextUtils.isEmpty(AppState.imToken)) {
            rongToken = AppState.imToken;
        }

        // Without a token the method returns before setting the nickname, target or type. The
        // token is requested from /apis/rongcloud/get_token, and ImTokenCallback handles the
        // reply.
        if (TextUtils.isEmpty(rongToken)) {
            if (!TextUtils.isEmpty(AppState.imToken)) {
                connectRongIM(AppState.imToken);
            } else {
                HashMap<String, String> params = MiscUtils
                        .getLoginParams();
                HttpHelper.sendRequest(Urls.buildUrl("/apis/rongcloud/get_token"), new RequestParams(params),
                        new ImTokenCallback(this, GetIMTokenResponse.class));
            }
            return;
        }

        nicknameView.setText(nickname);

        this.targetId = targetId;
        numId = targetNumId;

        // 1 means system and 0 means private; any other value keeps the previous conversationType,
        // which is null on the first call.
        if (systemMessageFlag == 1) {
            this.conversationType = Conversation.ConversationType.SYSTEM;
        } else if (systemMessageFlag == 0) {
            this.conversationType = Conversation.ConversationType.PRIVATE;
        }

        // When already connected, it skips connecting and goes straight to loading the current
        // user.
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            requestUserCenter();
            return;
        }

        ApplicationInfo applicationInfo = this.context.getApplicationInfo();
        String processName = MiscUtils.getProcessName(this.context);

        // Connects only when the running process name equals the package name, that is, in the
        // app's main process; other processes do nothing.
        if (applicationInfo.packageName.equals(processName)) {
            RongIM.connect(rongToken, new ImConnectCallback(this));
        }
    }

    @Override
    public final void onGiftClick(String giftName, int type) {
        // Image, price and empty message are set only once, when the dialog is first built.
        if (this.giftDialog == null) {
            this.giftDialog = new GiftDialog(this.context);
            this.giftDialog.setCanceledOnTouchOutside(true);
            this.giftDialog.setCancelable(true);
            this.giftDialog.setGiftImage(BitmapFactory.decodeResource(this.context.getResources(),
                    R.drawable.rose_gift));
            this.giftDialog.setPrice("10钻石");
            this.giftDialog.setMessage("");
        }
        // A null gift name switches to mode 0 and keeps the title and subtitle from any earlier
        // show.
        if (giftName == null) {
            this.giftDialog.setMode(0);
        } else {
            this.giftDialog.setMode(type);
            this.giftDialog.setMessage(giftName);

            // Type 1 needs peerUser to be loaded for the subtitle. Types other than 1 and 2 keep
            // the previous title and subtitle.
            if (type == 1) {
                this.giftDialog.setTitle(this.context.getResources().getString(
                        R.string.style_dialog_textname_toyou));
                this.giftDialog.setSubtitle(this.peerUser.getNickname());
            } else if (type == 2) {
                this.giftDialog.setTitle(this.context.getResources().getString(
                        R.string.style_dialog_textname));
                this.giftDialog.setSubtitle("送出礼物");
            }
        }
        this.giftDialog.show();
    }

    @Override
    public final void onInvitationClick(String inviterName) {
        // The name comes from peerUser only when the dialog is built; if peerUser arrives later,
        // the name is never set.
        if (this.nicknameDialog == null) {
            this.nicknameDialog = new InvitationDialog(this.context);
            this.nicknameDialog.setCanceledOnTouchOutside(true);
            this.nicknameDialog.setCancelable(true);
            if (this.peerUser != null)
                this.nicknameDialog.setUserName(this.peerUser.getNickname());
        }
        this.nicknameDialog.show();
    }

    public final void connectRongIM(String rongToken) {
        ApplicationInfo applicationInfo =
                this.context.getApplicationInfo();
        String processName = MiscUtils.getProcessName(this.context);

        // Same main-process check as showConversation; the result goes to ImConnectLogCallback.
        if (applicationInfo.packageName.equals(processName)) {
            RongIM.connect(rongToken, new ImConnectLogCallback(this));
        }
    }

    public final void registerMessageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_receive_message_update_conversation");

        // One receiver instance serves every registration made by this popup.
        if (this.receiver == null) {
            this.receiver = new MessageUpdateReceiver();
        }
        this.context.registerReceiver(this.receiver, intentFilter);
    }
}
