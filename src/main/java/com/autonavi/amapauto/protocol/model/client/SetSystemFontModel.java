/*
 * Passes three font path strings in a Parcel after the base protocol fields; writeToParcel writes
 * sysFontPath1, 2 and 3 in turn and the Parcel constructor reads them back in that order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A client gives up to three system font files for the map to use.
 */
@Keep
public class SetSystemFontModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SetSystemFontModel> CREATOR = new Parcelable.Creator<SetSystemFontModel>() {
        @Override
        public SetSystemFontModel createFromParcel(Parcel parcel) {
            return new SetSystemFontModel(parcel);
        }

        @Override
        public SetSystemFontModel[] newArray(int size) {
            return new SetSystemFontModel[size];
        }
    };

    /**
     * Any path may be left null; Parcel.writeString records null distinctly and readString returns
     * null again, so an unused slot survives the round trip as null rather than as text.
     */
    public String sysFontPath1;
    public String sysFontPath2;
    public String sysFontPath3;

    public SetSystemFontModel() {
    }

    public SetSystemFontModel(Parcel in) {
        super(in);
        // Reads go by position only: three strings follow the base fields, so reordering these
        // lines would put one path into another slot with no error.
        sysFontPath1 = in.readString();
        sysFontPath2 = in.readString();
        sysFontPath3 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sysFontPath1);
        dest.writeString(sysFontPath2);
        dest.writeString(sysFontPath3);
    }

    public String getSysFontPath1() {
        return sysFontPath1;
    }

    public void setSysFontPath1(String sysFontPath1) {
        this.sysFontPath1 = sysFontPath1;
    }

    public String getSysFontPath2() {
        return sysFontPath2;
    }

    public void setSysFontPath2(String sysFontPath2) {
        this.sysFontPath2 = sysFontPath2;
    }

    public String getSysFontPath3() {
        return sysFontPath3;
    }

    public void setSysFontPath3(String sysFontPath3) {
        this.sysFontPath3 = sysFontPath3;
    }
}
