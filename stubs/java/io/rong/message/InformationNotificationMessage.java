/*
 * Stand-in for the IM service (RongIM SDK): see io.rong.imlib.RongIMClient.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** A notice shown in a conversation; stored, never counted as unread. */
@MessageTag(value = "RC:Notice", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private final String message;

    public InformationNotificationMessage(String message) {
        this.message = message;
    }

    public InformationNotificationMessage(byte[] data) {
        this(new String(data, StandardCharsets.UTF_8));
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        // Plain UTF-8 text here; the SDK encodes a JSON object with a message field.
        return message.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }
}
