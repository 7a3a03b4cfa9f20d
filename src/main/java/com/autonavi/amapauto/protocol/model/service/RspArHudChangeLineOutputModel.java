/*
 * Carries one string, outputInfo, on top of the base-model fields and moves it across processes as
 * a Parcelable. writeToParcel and the Parcel constructor both handle the base part first and the
 * string last, so the two stay in step.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Tells AR-HUD clients of the lane-change guidance line to draw.
 */
@Keep
public class RspArHudChangeLineOutputModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspArHudChangeLineOutputModel> CREATOR = new Parcelable.Creator<RspArHudChangeLineOutputModel>() {
        @Override
        public RspArHudChangeLineOutputModel createFromParcel(Parcel parcel) {
            return new RspArHudChangeLineOutputModel(parcel);
        }

        @Override
        public RspArHudChangeLineOutputModel[] newArray(int size) {
            return new RspArHudChangeLineOutputModel[size];
        }
    };

    /**
     * Opaque text passed through unchanged. This class neither builds nor parses it, and it may be
     * null.
     */
    public String outputInfo;

    public RspArHudChangeLineOutputModel() {
    }

    /**
     * Calls super(in) before reading outputInfo, because the string follows the base fields in the
     * parcel.
     */
    public RspArHudChangeLineOutputModel(Parcel in) {
        super(in);
        outputInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(outputInfo);
    }

    public String getOutputInfo() {
        return outputInfo;
    }

    public void setOutputInfo(String outputInfo) {
        this.outputInfo = outputInfo;
    }
}
