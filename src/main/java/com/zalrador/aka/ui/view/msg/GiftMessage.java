/*
 * Rong IM message content whose whole payload is a single string. encode writes it as UTF-8 bytes
 * and the byte[] constructor reads it back, while the Parcel constructor and writeToParcel carry
 * it through a Parcel. All three constructors end in the String one.
 */
package com.zalrador.aka.ui.view.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * IM message carrying a sent gift; the content is the gift's text. Counted as unread and kept.
 */
@MessageTag(value = "AKA:GiftMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GiftMessage extends MessageContent {
    public static final Parcelable.Creator CREATOR = new GiftMessageCreator();

    private final String content;

    public GiftMessage(String content) {
        this.content = content;
    }

    public GiftMessage(Parcel parcel) {
        // Reads exactly the one string that writeToParcel writes, so the two must change together.
        this(parcel.readString());
    }

    public GiftMessage(byte[] data) {
        this(new String(data, StandardCharsets.UTF_8));
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
