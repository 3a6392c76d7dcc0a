/*
 * Stand-in for the IM service (RongIM SDK): see io.rong.imlib.RongIMClient.
 */
package io.rong.imlib.model;

import java.util.Locale;

/** A conversation as its list row sees it: the target and its latest message. */
public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    private final Message latest;
    private final String objectName;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, Message latest, String objectName, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latest = latest;
        this.objectName = objectName;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    public long getSentTime() {
        return latest == null ? 0 : latest.getSentTime();
    }

    public String getSenderUserId() {
        return latest == null ? null : latest.getSenderUserId();
    }

    public Message.SentStatus getSentStatus() {
        return latest == null ? null : latest.getSentStatus();
    }

    /** Object name of the latest message's type. */
    public String getObjectName() {
        return objectName;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /** Changes this copy only; the service's count changes with clearMessagesUnreadStatus. */
    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public enum ConversationType {
        /**
         * Only PRIVATE and SYSTEM exist in this stub; the SDK's ConversationType has more, such as
         * GROUP and CHATROOM.
         */
        PRIVATE, SYSTEM;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
