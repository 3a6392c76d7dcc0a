/*
 * Stand-in for the IM service (RongIM SDK): the kit's entry point over the in-memory service of
 * io.rong.imlib.RongIMClient.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    /** User names and portraits the app hands the kit, by user id. */
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private OnSendMessageListener sendMessageListener;

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** The connected client; null until connect succeeds and after disconnect. */
    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void disconnect() {
        disconnect(true);
    }

    /** There is no push here, so isReceivePush changes nothing. */
    public void disconnect(boolean isReceivePush) {
        if (RongIMClient.getInstance() != null) {
            RongIMClient.getInstance().disconnect();
        }
    }

    public void logout() {
        disconnect(false);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        // The cache is only filled here and nothing in these classes reads it back; the SDK's kit
        // shows these names and portraits in its screens.
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /** Told of each message the app sends, once it is delivered or refused. */
    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** Called by the client with a sent message's outcome (errorCode null when delivered). */
    public void onSent(Message message, RongIMClient.ErrorCode errorCode) {
        if (sendMessageListener != null) {
            sendMessageListener.onSent(message, errorCode);
        }
    }

    public interface OnSendMessageListener {
        boolean onSent(Message message, RongIMClient.ErrorCode errorCode);
    }
}
