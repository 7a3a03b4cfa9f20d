/*
 * Holds a dialogue type, a saved-time figure and an optional message alongside the base protocol
 * fields, and moves them through an Android Parcel. The message travels only when the data version
 * is at least 1, and this class reports model version 1. The writer and the reader must apply the
 * same gate.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class AvoidJamModel extends ProtocolBaseModel {
    public int dialogueType;
    public int saveTime;
    public String message;
    public static final Parcelable.Creator<AvoidJamModel> CREATOR = new Parcelable.Creator<AvoidJamModel>() {
        public AvoidJamModel createFromParcel(Parcel source) {
            return new AvoidJamModel(source);
        }

        public AvoidJamModel[] newArray(int size) {
            return new AvoidJamModel[size];
        }
    };

    /**
     * Defaults dialogueType to 1 and sets this model's protocol ID, while saveTime starts at 0 and
     * message at null.
     */
    public AvoidJamModel() {
        this.dialogueType = 1;
        this.setProtocolID(30418);
    }

    public int getDialogueType() {
        return this.dialogueType;
    }

    public int getSaveTime() {
        return this.saveTime;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The order here is the parcel layout: base fields, dialogueType, saveTime, then message only
     * for data version 1 or above.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.dialogueType);
        dest.writeInt(this.saveTime);
        if (this.getDataVersion() >= 1) {
            dest.writeString(this.message);
        }

    }

    public void setDialogueType(int dialogueType) {
        this.dialogueType = dialogueType;
    }

    public void setSaveTime(int saveTime) {
        this.saveTime = saveTime;
    }

    public int getModelVersion() {
        return 1;
    }

    /**
     * Reads in the same order and under the same version check as writeToParcel, so data older
     * than version 1 leaves message null.
     */
    public AvoidJamModel(Parcel in) {
        super(in);
        this.dialogueType = 1;
        this.dialogueType = in.readInt();
        this.saveTime = in.readInt();
        if (this.getDataVersion() >= 1) {
            this.message = in.readString();
        }

    }

    public int describeContents() {
        return 0;
    }
}
