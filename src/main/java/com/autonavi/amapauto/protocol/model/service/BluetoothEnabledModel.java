/*
 * Wraps a single boolean enabled flag with the base protocol fields and passes it through an
 * Android Parcel under its own protocol ID.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class BluetoothEnabledModel extends ProtocolBaseModel {
    public boolean enabled;
    public static final Parcelable.Creator<BluetoothEnabledModel> CREATOR = new Parcelable.Creator<BluetoothEnabledModel>() {
        public BluetoothEnabledModel createFromParcel(Parcel source) {
            return new BluetoothEnabledModel(source);
        }

        public BluetoothEnabledModel[] newArray(int size) {
            return new BluetoothEnabledModel[size];
        }
    };

    public BluetoothEnabledModel(boolean enabled) {
        this.enabled = enabled;
        this.setProtocolID(80003);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The boolean is sent as one byte after the base fields, 1 for true and 0 for false.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte)(this.enabled ? 1 : 0));
    }

    /**
     * Any nonzero byte reads back as true, mirroring the single byte written by writeToParcel.
     */
    public BluetoothEnabledModel(Parcel in) {
        super(in);
        this.enabled = in.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }
}
