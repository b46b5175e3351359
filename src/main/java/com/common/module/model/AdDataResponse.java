/*
 * Carries an ad-data reply across Android process or component boundaries as a Parcelable: an
 * error flag, a list of AdData, a privacy URL and an optional ChangeStatus. writeToParcel and the
 * Parcel constructor form a pair and must keep one field order: flag byte, typed list, string,
 * nested parcelable.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AdDataResponse implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private boolean isError;
    private ArrayList<AdData> data;
    private String privacyUrl = "";

    private ChangeStatus changeStatus;

    public AdDataResponse() {
    }

    public AdDataResponse(Parcel parcel) {
        this();
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        isError = parcel.readByte() != 0;
        data = parcel.createTypedArrayList(AdData.CREATOR);
        privacyUrl = parcel.readString();
        // ChangeStatus's class loader is passed so the nested parcelable's class can be resolved
        // while reading.
        changeStatus = parcel.readParcelable(ChangeStatus.class.getClassLoader());

    }

    public final boolean isError() {
        return this.isError;
    }

    public final void setError(boolean isError) {
        this.isError = isError;
    }

    public final ArrayList<AdData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<AdData> data) {
        this.data = data;
    }

    public final String getPrivacyUrl() {
        return this.privacyUrl;
    }

    public final void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public final ChangeStatus getChangeStatus() {
        return this.changeStatus;
    }

    public final void setChangeStatus(ChangeStatus changeStatus) {
        this.changeStatus = changeStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (isError ? 1 : 0));
        // A null list is written as a marker, so createTypedArrayList gives back null rather than
        // an empty list.
        parcel.writeTypedList(data);
        parcel.writeString(privacyUrl);
        parcel.writeParcelable(changeStatus, flags);
    }


    public static final class CREATOR implements android.os.Parcelable.Creator<AdDataResponse> {
        private CREATOR() {
        }

        @Override
        public AdDataResponse createFromParcel(Parcel parcel) {
            return new AdDataResponse(parcel);
        }

        @Override
        public AdDataResponse[] newArray(int size) {
            return new AdDataResponse[size];
        }
    }
}
