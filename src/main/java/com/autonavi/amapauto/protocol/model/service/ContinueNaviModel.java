/*
 * Carries a dialogue type and the last destination on top of the base protocol fields, and from
 * data version 1 on it also carries a show flag, a top flag and a content string. Instances travel
 * through an Android Parcel. The Parcel constructor reads exactly what writeToParcel writes, in
 * the same order and behind the same version check, and the class reports model version 1.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class ContinueNaviModel extends ProtocolBaseModel {
    public int dialogueType;
    public String lastDestination;
    public boolean isShow;
    public boolean top;
    public String content;
    public static final Parcelable.Creator<ContinueNaviModel> CREATOR = new Parcelable.Creator<ContinueNaviModel>() {
        public ContinueNaviModel createFromParcel(Parcel source) {
            return new ContinueNaviModel(source);
        }

        public ContinueNaviModel[] newArray(int size) {
            return new ContinueNaviModel[size];
        }
    };

    /**
     * Starts with dialogueType 0 and this model's protocol ID, with the strings null and both
     * flags false.
     */
    public ContinueNaviModel() {
        this.dialogueType = 0;
        this.setProtocolID(30422);
    }

    public void setDialogueType(int dialogueType) {
        this.dialogueType = dialogueType;
    }

    public void setLastDestination(String lastDestination) {
        this.lastDestination = lastDestination;
    }

    public boolean isTop() {
        return this.top;
    }

    public String getLastDestination() {
        return this.lastDestination;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    /**
     * The base fields, dialogueType and lastDestination are always written. isShow and top follow
     * as one byte each, then content, but only when the data version is 1 or more.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.dialogueType);
        dest.writeString(this.lastDestination);
        if (this.getDataVersion() >= 1) {
            dest.writeByte((byte)(this.isShow ? 1 : 0));
            dest.writeByte((byte)(this.top ? 1 : 0));
            dest.writeString(this.content);
        }

    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getDialogueType() {
        return this.dialogueType;
    }

    public String getContent() {
        return this.content;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getModelVersion() {
        return 1;
    }

    /**
     * Reads the gated fields only for data version 1 or more, so older data leaves isShow and top
     * false and content null.
     */
    public ContinueNaviModel(Parcel in) {
        super(in);
        this.dialogueType = 0;
        this.dialogueType = in.readInt();
        this.lastDestination = in.readString();
        if (this.getDataVersion() >= 1) {
            this.isShow = in.readByte() != 0;
            this.top = in.readByte() != 0;
            this.content = in.readString();
        }

    }

    public void setContent(String content) {
        this.content = content;
    }

    public int describeContents() {
        return 0;
    }
}
