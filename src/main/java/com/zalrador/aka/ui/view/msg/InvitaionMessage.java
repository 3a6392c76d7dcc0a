/*
 * Rong IM message content whose payload is one string, sent as UTF-8 bytes by encode and read back
 * by the byte[] constructor, or carried through a Parcel by writeToParcel and the Parcel
 * constructor. All constructors end in the String one.
 */
package com.zalrador.aka.ui.view.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * IM message inviting the receiver into a family; the content is "<familyName>_<familyId>". Counted
 * as unread and kept.
 */
@MessageTag(value = "AKA:InviteMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class InvitaionMessage extends MessageContent {
    public static final Parcelable.Creator CREATOR = new InvitationMessageCreator();

    private final String content;

    public InvitaionMessage(String content) {
        this.content = content;
    }

    public InvitaionMessage(Parcel parcel) {
        // Must read the same single string that writeToParcel writes.
        this(parcel.readString());
    }

    public InvitaionMessage(byte[] data) {
        this(new String(data, StandardCharsets.UTF_8));
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        // The name_id text is sent as it is. Nothing here splits or checks it.
        return content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
