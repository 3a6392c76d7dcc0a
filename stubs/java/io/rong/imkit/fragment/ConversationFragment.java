/*
 * Stand-in for the IM service (RongIM SDK): see io.rong.imlib.RongIMClient.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

/**
 * The kit's chat screen, pointed at a conversation by rong://<package>/conversation/<type>?targetId=:
 * here a plain view of the conversation's latest text messages, oldest first.
 */
public class ConversationFragment extends Fragment {
    private TextView messagesView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messagesView = new TextView(inflater.getContext());
        return messagesView;
    }

    public void setUri(Uri uri) {
        Conversation.ConversationType type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
        // The view is filled once per call from the 20 latest messages, text only, and is never
        // refreshed as the kit's chat screen is; this call needs a connected client.
        List<Message> messages = RongIMClient.getInstance().getLatestMessages(type, uri.getQueryParameter("targetId"), 20);
        StringBuilder text = new StringBuilder();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getContent() instanceof TextMessage) {
                text.append(messages.get(i).getSenderUserId()).append(": ")
                        .append(((TextMessage) messages.get(i).getContent()).getContent()).append('\n');
            }
        }
        messagesView.setText(text);
    }
}
