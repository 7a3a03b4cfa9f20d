/*
 * Parcels one int, mGoToPageType, after the base protocol fields; the Parcel constructor reads it
 * back from the same position, and CREATOR calls that constructor.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A client asks the map to route home (0) or to the company (1); the reply echoes the page type.
 */
@Keep
public class GoToHomeOrCopType extends ProtocolBaseModel {
    public static final Parcelable.Creator<GoToHomeOrCopType> CREATOR = new Parcelable.Creator<GoToHomeOrCopType>() {
        @Override
        public GoToHomeOrCopType createFromParcel(Parcel parcel) {
            return new GoToHomeOrCopType(parcel);
        }

        @Override
        public GoToHomeOrCopType[] newArray(int size) {
            return new GoToHomeOrCopType[size];
        }
    };

    public int mGoToPageType;

    /**
     * Leaves mGoToPageType at 0, the home value, when no type is given.
     */
    public GoToHomeOrCopType() {
    }

    /**
     * Does not check the value; anything other than 0 or 1 is stored and sent unchanged.
     */
    public GoToHomeOrCopType(int goToPageType) {
        this.mGoToPageType = goToPageType;
    }

    public GoToHomeOrCopType(Parcel in) {
        super(in);
        mGoToPageType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mGoToPageType);
    }

    public int getmGoToPageType() {
        return mGoToPageType;
    }

    public void setmGoToPageType(int mGoToPageType) {
        this.mGoToPageType = mGoToPageType;
    }
}
