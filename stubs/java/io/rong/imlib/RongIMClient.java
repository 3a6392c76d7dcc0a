/*
 * Stand-in for the IM service (the RongIM SDK and its cloud), which can't be had here: an in-memory
 * message service within the app's process. Every user's conversations, messages and unread marks
 * are kept in memory for the life of the process; a message sent to a user is stored in the
 * sender's conversation and, encoded and decoded through its registered type, in the receiver's
 * one, so whoever connects later as that user finds it there. The blacklists are the app server's
 * (its /apis/rongcloud/user_blacklist, at the app's server setting), read and written there on a
 * thread of their own. A receiver who has blacklisted the sender rejects the message: the send
 * fails with REJECTED_BY_BLACKLIST and an InformationNotificationMessage is stored in the sender's
 * conversation; a blacklist the server can't answer for holds no message back. Callbacks run on
 * the main thread, where the app calls the client. There are no push notifications and no
 * real-time location sharing.
 *
 * A token names its user: the user id is the token up to its first ':' (the whole token when it has
 * none). An empty token is refused through onTokenIncorrect. Another client's sign-in as a user,
 * which the cloud would see when the same user connects elsewhere, is given by connectElsewhere: it
 * ends that user's connection here and reports KICKED_OFFLINE_BY_OTHER_CLIENT.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrador.aka.config.Urls;

import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class RongIMClient {

    /** Text of the notification stored in the sender's conversation when the receiver rejects it. */
    static final String REJECTED_TEXT = "消息未送达：对方已将你加入黑名单";

    /** Message types by object name: the built-in ones and those given to registerMessageType. */
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    /** Every user's store, by user id. */
    private static final Map<String, Store> STORES = new HashMap<>();
    private static int lastMessageId;
    private static RongIMClient current;
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener connectionStatusListener;
    /** Runs the calls to the server's blacklists, one at a time in the order made. */
    private static final ExecutorService BLACKLISTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "IM blacklists");
        t.setDaemon(true);
        return t;
    });

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(InformationNotificationMessage.class);
    }

    /** One user's conversations (in order of creation) and quiet hours. */
    private static final class Store {
        final Map<String, Chat> chats = new LinkedHashMap<>();
        String quietStartTime;
        int quietSpanMinutes;
    }

    /** One conversation of a store; messages oldest first. */
    private static final class Chat {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();

        Chat(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        int unread() {
            int n = 0;
            for (Message m : messages) {
                if (!m.getReceivedStatus().isRead()) {
                    n++;
                }
            }
            return n;
        }

        Conversation toConversation() {
            Message latest = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            return new Conversation(type, targetId, latest, latest == null ? null : tag(latest.getContent()).value(), unread());
        }
    }

    private final String userId, token;
    private final Store store;

    private RongIMClient(String userId, String token) {
        this.userId = userId;
        this.token = token;
        this.store = store(userId);
    }

    /** The connected client, or null while no user is connected. */
    public static RongIMClient getInstance() {
        return current;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                    return;
                }
                // No server checks the token here and onError is never called, unlike the SDK,
                // which reports failed connections through onError; a later connect simply
                // replaces the current client.
                String userId = token.split(":", 2)[0];
                current = new RongIMClient(userId, token);
                callback.onSuccess(userId);
            }
        });
    }

    /** Registers a message type by the object name of its MessageTag; it must have a (byte[]) constructor. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        try {
            type.getConstructor(byte[].class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName() + " has no (byte[]) constructor", e);
        }
        TYPES.put(tag.value(), type);
    }

    /** Told of each message that reaches the connected user. */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Told of changes of the connection: here only of another client taking it over (connectElsewhere). */
    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * Another client signs in as the given user: if that user is connected here, the connection ends
     * and the connection status listener is told KICKED_OFFLINE_BY_OTHER_CLIENT, on the main thread.
     */
    public static void connectElsewhere(final String userId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (current == null || !current.userId.equals(userId)) {
                    return;
                }
                current.disconnect();
                if (connectionStatusListener != null) {
                    connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                }
            }
        });
    }

    /** Ends the connection; the user's store stays. */
    public void disconnect() {
        if (current == this) {
            current = null;
        }
    }

    public RealTimeLocationConstant.RealTimeLocationStatus getRealTimeLocationCurrentState(Conversation.ConversationType type, String targetId) {
        // Nothing here starts sharing a location, so every conversation is idle.
        return RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_IDLE;
    }

    /** The conversations of the given types, the most recent first. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Chat chat : store.chats.values()) {
            if (Arrays.asList(types).contains(chat.type)) {
                list.add(chat.toConversation());
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        Chat chat = store.chats.get(key(type, targetId));
        return chat == null ? null : chat.toConversation();
    }

    /** The latest count messages, newest first. */
    public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        return page(type, targetId, -1, count);
    }

    /** Up to count messages older than oldestMessageId (-1: from the latest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
            ResultCallback<List<Message>> callback) {
        succeed(callback, page(type, targetId, oldestMessageId, count));
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        Chat chat = store.chats.get(key(type, targetId));
        return chat == null ? 0 : chat.unread();
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        int n = 0;
        for (Chat chat : store.chats.values()) {
            if (Arrays.asList(types).contains(chat.type)) {
                n += chat.unread();
            }
        }
        return n;
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Chat chat = store.chats.get(key(type, targetId));
        if (chat == null) {
            return false;
        }
        for (Message m : chat.messages) {
            m.getReceivedStatus().setRead();
        }
        return true;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        succeed(callback, clearMessagesUnreadStatus(type, targetId));
    }

    /** Drops the conversation with its messages. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        succeed(callback, store.chats.remove(key(type, targetId)) != null);
    }

    /** Empties the conversation; it stays in the list. */
    public boolean clearMessages(Conversation.ConversationType type, String targetId) {
        Chat chat = store.chats.get(key(type, targetId));
        if (chat == null) {
            return false;
        }
        chat.messages.clear();
        return true;
    }

    public boolean deleteMessages(int[] messageIds) {
        boolean deleted = false;
        for (Chat chat : store.chats.values()) {
            for (Iterator<Message> it = chat.messages.iterator(); it.hasNext();) {
                int id = it.next().getMessageId();
                for (int messageId : messageIds) {
                    if (id == messageId) {
                        it.remove();
                        deleted = true;
                        break;
                    }
                }
            }
        }
        return deleted;
    }

    public boolean setMessageSentStatus(int messageId, Message.SentStatus status) {
        for (Chat chat : store.chats.values()) {
            for (Message m : chat.messages) {
                if (m.getMessageId() == messageId) {
                    m.setSentStatus(status);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the message as sending and hands it to resultCallback, then delivers it and reports the
     * outcome with its id to sendCallback. The push texts are not used: there is no push here.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
            String pushData, final SendMessageCallback sendCallback, ResultCallback<Message> resultCallback) {
        if (TYPES.get(tag(content).value()) != content.getClass()) {
            throw new IllegalArgumentException(content.getClass().getName() + " is not a registered message type");
        }
        final Message message = add(store, type, targetId, userId, content, Message.SentStatus.SENDING);
        succeed(resultCallback, message);
        blacklist(targetId, "", data -> deliver(message, sendCallback, data != null && data.optBoolean("in_his_blacklist")));
    }

    private void deliver(Message message, SendMessageCallback callback, boolean blacklisted) {
        Store receiver = store(message.getTargetId());
        if (blacklisted) {
            message.setSentStatus(Message.SentStatus.FAILED);
            add(store, message.getConversationType(), message.getTargetId(), userId,
                    new InformationNotificationMessage(REJECTED_TEXT), Message.SentStatus.SENT);
            if (callback != null) {
                callback.onError(message.getMessageId(), ErrorCode.REJECTED_BY_BLACKLIST);
            }
            io.rong.imkit.RongIM.getInstance().onSent(message, ErrorCode.REJECTED_BY_BLACKLIST);
            return;
        }
        MessageContent content = message.getContent();
        MessageContent copy;
        try {
            copy = TYPES.get(tag(content).value()).getConstructor(byte[].class).newInstance(content.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Message received = add(receiver, message.getConversationType(), userId, userId, copy, Message.SentStatus.SENT);
        message.setSentStatus(Message.SentStatus.SENT);
        if (callback != null) {
            callback.onSuccess(message.getMessageId());
        }
        io.rong.imkit.RongIM.getInstance().onSent(message, null);
        // The receive listener hears only of messages to the user connected in this process, and
        // left is always 0; the SDK passes on messages from its cloud, with left counting those
        // still to come.
        if (current != null && current.store == receiver && receiveListener != null) {
            receiveListener.onReceived(received, 0);
        }
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        blacklist(userId, "add", data -> done(callback, data != null));
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        blacklist(userId, "remove", data -> done(callback, data != null));
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        blacklist(userId, "", data -> {
            if (data == null) {
                callback.onError(ErrorCode.UNKNOWN);
            } else {
                callback.onSuccess(data.optBoolean("in_my_blacklist") ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
            }
        });
    }

    /**
     * Asks the server, as this client's user, about the given user, with op "add" or "remove"
     * changing the user's blacklist first; then hands the answer's data (null when there is none)
     * to then on the main thread. The data says whether either has the other on his blacklist.
     */
    private void blacklist(String targetId, String op, Consumer<JSONObject> then) {
        BLACKLISTS.execute(() -> {
            JSONObject data = null;
            try (InputStream in = new URL(Urls.buildUrl("/apis/rongcloud/user_blacklist?uid=" + URLEncoder.encode(userId, "UTF-8")
                    + "&rongcloud_token=" + URLEncoder.encode(token, "UTF-8") + "&touid=" + URLEncoder.encode(targetId, "UTF-8")
                    + "&op=" + op)).openStream()) {
                JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                data = reply.optInt("result") == 1 ? reply.getJSONObject("data") : null;
            } catch (IOException | JSONException e) {
                // no answer: data stays null
            }
            final JSONObject answer = data;
            post(() -> then.accept(answer));
        });
    }

    private static void done(OperationCallback callback, boolean ok) {
        if (callback != null && ok) {
            callback.onSuccess();
        } else if (callback != null) {
            callback.onError(ErrorCode.UNKNOWN);
        }
    }

    /** Kept for the user; with no push here nothing else reads them. */
    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        store.quietStartTime = startTime;
        store.quietSpanMinutes = spanMinutes;
        succeed(callback);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        store.quietStartTime = null;
        store.quietSpanMinutes = 0;
        succeed(callback);
    }

    private List<Message> page(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> list = new ArrayList<>();
        Chat chat = store.chats.get(key(type, targetId));
        for (int i = chat == null ? -1 : chat.messages.size() - 1; i >= 0 && list.size() < count; i--) {
            Message m = chat.messages.get(i);
            if (oldestMessageId == -1 || m.getMessageId() < oldestMessageId) {
                list.add(m);
            }
        }
        return list;
    }

    /** Stores a message in the owner's conversation; others' messages are unread when their type counts. */
    private static Message add(Store owner, Conversation.ConversationType type, String targetId, String senderUserId,
            MessageContent content, Message.SentStatus status) {
        Chat chat = owner.chats.get(key(type, targetId));
        if (chat == null) {
            chat = new Chat(type, targetId);
            owner.chats.put(key(type, targetId), chat);
        }
        Message message = new Message(++lastMessageId, type, targetId, senderUserId, content, System.currentTimeMillis());
        message.setSentStatus(status);
        if (owner == STORES.get(senderUserId) || (tag(content).flag() & MessageTag.ISCOUNTED) == 0) {
            message.getReceivedStatus().setRead();
        }
        chat.messages.add(message);
        return message;
    }

    private static Store store(String userId) {
        Store store = STORES.get(userId);
        if (store == null) {
            store = new Store();
            STORES.put(userId, store);
        }
        return store;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    private static MessageTag tag(MessageContent content) {
        return content.getClass().getAnnotation(MessageTag.class);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Every callback answered through succeed gets onSuccess on a later main-loop turn; unlike the
     * SDK, these in-memory calls never call onError.
     */
    private static <T> void succeed(final ResultCallback<T> callback, final T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    private static void succeed(final OperationCallback callback) {
        if (callback != null) {
            post(() -> callback.onSuccess());
        }
    }

    /**
     * Only two codes are defined here; the SDK's ErrorCode has many more, for network, token and
     * server failures.
     */
    public enum ErrorCode {
        REJECTED_BY_BLACKLIST(1, "rejected: the receiver has blacklisted the sender"),
        UNKNOWN(-1, "the IM service did not answer");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages are still to come in this batch. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Only two statuses are defined here; the SDK's enum also has others, such as CONNECTING
         * and DISCONNECTED, and nothing here ever reports CONNECTED.
         */
        enum ConnectionStatus {
            CONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }
}
