/*
 * One app-wide object listens to the RongIM client and turns its callbacks into intents. init
 * stores the instance, and connect registers it for received messages, connection status and sent
 * messages. Each message callback broadcasts intents, some of which carry the conversation's
 * targetId. A kick-out status goes to the main thread through the shared handler.
 */
package com.zalrador.aka.rongim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 融云事件处理: the app-wide IM hub, made once at start by init() in the main process. It is not an
 * Activity; {@link #context} is the application context it starts screens and sends broadcasts
 * from. Incoming and sent messages become the broadcasts the message screens wait for.
 */
public final class ConversationHostActivity implements RongIMClient.OnReceiveMessageListener,
        RongIMClient.ConnectionStatusListener, RongIM.OnSendMessageListener {

    /**
     * Replaced on every init call; getInstance reads it without synchronisation.
     */
    private static ConversationHostActivity instance;

    final Context context;

    /**
     * Tied to the main looper, so posted work runs on the UI thread whichever thread calls
     * onChanged.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ConversationHostActivity(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Calling init again replaces the instance. Listeners registered by the earlier instance
        // stay with it until connect is called on the new one.
        instance = new ConversationHostActivity(context);
    }

    /**
     * The hub, or null before init() (and in processes other than the main one).
     */
    public static ConversationHostActivity getInstance() {
        return instance;
    }

    /**
     * Runs after RongIM has connected: the hub listens to the connected client, and the unread
     * counts take in what came while offline.
     */
    public void connect() {
        // All three registrations point at this one object, so a later connect on another instance
        // takes them all over.
        RongIMClient.setOnReceiveMessageListener(this);
        RongIMClient.setConnectionStatusListener(this);
        RongIM.getInstance().setSendMessageListener(this);
        // Sent once on each connect, so every count display refreshes at that moment.
        context.sendBroadcast(new Intent("message_count_changed_action"));
    }

    /**
     * A new message updates its open conversation, the conversation lists, the unread counts and
     * the live room's message icon.
     */
    @Override
    public boolean onReceived(Message message, int left) {
        // Both conversation actions carry the targetId extra so that each receiver can tell which
        // conversation changed.
        sendConversationBroadcast("action_receive_message_update_conversation", message.getTargetId());
        sendConversationBroadcast("action_receive_message_update_conversationlist", message.getTargetId());
        context.sendBroadcast(new Intent("message_count_changed_action"));
        context.sendBroadcast(new Intent("action_receive_message"));
        return false;
    }

    /**
     * A sent message shows in its open conversation with its outcome; the chat screen passes it on
     * to the lists.
     */
    @Override
    public boolean onSent(Message message, RongIMClient.ErrorCode errorCode) {
        // Only the conversation action is broadcast from here; neither the count nor the list
        // broadcast is sent.
        sendConversationBroadcast("action_receive_message_update_conversation", message.getTargetId());
        return false;
    }

    /**
     * Signed in on another device: the logged-in-elsewhere screen opens, on the main thread.
     */
    @Override
    public void onChanged(ConnectionStatus status) {
        // Every other status, including a plain disconnect, is ignored here.
        if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            handler.post(new KickOutRunnable(this));
        }
    }

    /**
     * Builds a new intent on each call and puts the id under the "targetId" extra key.
     */
    private void sendConversationBroadcast(String action, String targetId) {
        Intent intent = new Intent(action);
        intent.putExtra("targetId", targetId);
        context.sendBroadcast(intent);
    }

    /**
     * The app has no location picker, so nothing opens the kit's location dialog that calls this.
     */
    void displaySelectLocationDlg() {
    }

    /**
     * The app has no real-time location screen, so nothing opens the kit's location dialog that
     * calls this.
     */
    void displaySharingDialog() {
    }
}
