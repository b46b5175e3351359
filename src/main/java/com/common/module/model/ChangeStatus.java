/*
 * Parcelable record of a status notice: description, button text, store URL, logo reference and a
 * suspended flag. AdDataResponse nests it through writeParcelable and readParcelable. Its
 * constructor must read four strings and then one byte, in the same order writeToParcel writes
 * them; reordering either side corrupts every field read after the change.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChangeStatus implements Parcelable {
    /**
     * Parcelable requires this public static field named CREATOR, and readParcelable in
     * AdDataResponse relies on it.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private String description;

    private String buttonText;

    private String playStoreUrl;

    private String appLogo;

    private boolean isSuspended;

    public ChangeStatus() {
    }

    public ChangeStatus(Parcel parcel) {
        this();
        description = parcel.readString();
        buttonText = parcel.readString();
        playStoreUrl = parcel.readString();
        appLogo = parcel.readString();
        // The flag is read last because writeToParcel writes it last; nonzero means suspended.
        isSuspended = parcel.readByte() != 0;

    }



    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final String getPlayStoreUrl() {
        return this.playStoreUrl;
    }

    public final void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

    public final String getAppLogo() {
        return this.appLogo;
    }

    public final void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public final boolean isSuspended() {
        return this.isSuspended;
    }

    public final void setSuspended(boolean isSuspended) {
        this.isSuspended = isSuspended;
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keep this order in step with the constructor above; the strings are read back by
        // position, not by name.
        parcel.writeString(description);
        parcel.writeString(buttonText);
        parcel.writeString(playStoreUrl);
        parcel.writeString(appLogo);
        parcel.writeByte((byte) (isSuspended ? 1 : 0));

    }


    public static final class CREATOR implements android.os.Parcelable.Creator<ChangeStatus> {
        private CREATOR() {
        }

        @Override
        public ChangeStatus createFromParcel(Parcel parcel) {
            return new ChangeStatus(parcel);
        }

        @Override
        public ChangeStatus[] newArray(int size) {
            return new ChangeStatus[size];
        }
    }
}
