/*
 * Parcelable creator that rebuilds a GiftMessage from a Parcel and makes GiftMessage arrays of the
 * requested size.
 */
package com.zalrador.aka.ui.view.msg;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GiftMessage(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GiftMessage[size];
    }
}
