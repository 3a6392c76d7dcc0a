/*
 * Stand-in for the IM service (RongIM SDK): see io.rong.imlib.RongIMClient.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

/** A message's content; each type is tagged with io.rong.imlib.MessageTag and rebuilt from encode()'s bytes. */
public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();

    @Override
    public int describeContents() {
        return 0;
    }
}
