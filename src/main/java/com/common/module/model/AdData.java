/*
 * Defines a Parcelable that carries no fields. Writing adds nothing to the parcel and reading
 * takes nothing from it, so CREATOR rebuilds each entry as a new empty instance.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the ad list in AdDataResponse; it travels inside that response's parcel.
 */
public final class AdData implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();

    public AdData() {
    }

    public AdData(Parcel parcel) {
        this();
    }

    @Override
    public int describeContents() {
        // Zero, since the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }


    public static final class CREATOR implements android.os.Parcelable.Creator<AdData> {
        private CREATOR() {
        }

        @Override
        public AdData createFromParcel(Parcel parcel) {
            return new AdData(parcel);
        }

        @Override
        public AdData[] newArray(int size) {
            // Every slot starts null, and the caller fills them.
            return new AdData[size];
        }
    }
}
