/*
 * Parcelable creator that rebuilds an InvitaionMessage from a Parcel and makes InvitaionMessage
 * arrays of the requested size.
 */
package com.zalrador.aka.ui.view.msg;

import android.os.Parcel;
import android.os.Parcelable;

final class InvitationMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new InvitaionMessage(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InvitaionMessage[size];
    }
}
