/*
 * Stand-in for the IM service (RongIM SDK): see io.rong.imlib.RongIMClient.
 */
package io.rong.imlib.model;

public class Message {
    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime;
    private final ReceivedStatus receivedStatus = new ReceivedStatus();
    private SentStatus sentStatus;

    public Message(int messageId, Conversation.ConversationType conversationType, String targetId, String senderUserId,
            MessageContent content, long sentTime) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public enum SentStatus {
        /**
         * SENDING through READ only; the SDK's SentStatus also has DESTROYED and CANCELED.
         */
        SENDING, FAILED, SENT, RECEIVED, READ
    }

    /** Whether the receiver has read the message. */
    public static class ReceivedStatus {
        /**
         * Only the read flag is kept here; the SDK's ReceivedStatus packs listened, downloaded and
         * other flags too.
         */
        private boolean read;

        public boolean isRead() {
            return read;
        }

        public void setRead() {
            read = true;
        }
    }
}
