/*
 * Packs four ints for an external screen's map after the base protocol fields and unpacks them in
 * the same order: engine id, map level, map mode, map position. CREATOR routes unmarshalling to
 * the Parcel constructor, and the setters let a sender fill the fields before writeToParcel runs.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A client sets the map of an external screen: engine, zoom level, mode and position.
 */
@Keep
public class ReqExternalScreenActionModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqExternalScreenActionModel> CREATOR = new Parcelable.Creator<ReqExternalScreenActionModel>() {
        @Override
        public ReqExternalScreenActionModel createFromParcel(Parcel parcel) {
            return new ReqExternalScreenActionModel(parcel);
        }

        @Override
        public ReqExternalScreenActionModel[] newArray(int size) {
            return new ReqExternalScreenActionModel[size];
        }
    };

    /**
     * All four fields are 0 until set; nothing here range-checks them, so a zero engine id or
     * level is sent exactly like any other value.
     */
    public int externalEngineId;
    public int externalMapLevel;
    public int externalMapMode;
    public int externalMapPosition;

    public ReqExternalScreenActionModel() {
    }

    public ReqExternalScreenActionModel(Parcel in) {
        super(in);
        // The four reads are positional because the Parcel holds no names; swapping two lines here
        // or in writeToParcel, for example level and mode, silently exchanges their values on the
        // receiving side.
        externalEngineId = in.readInt();
        externalMapLevel = in.readInt();
        externalMapMode = in.readInt();
        externalMapPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(externalEngineId);
        dest.writeInt(externalMapLevel);
        dest.writeInt(externalMapMode);
        dest.writeInt(externalMapPosition);
    }

    public int getExternalEngineId() {
        return externalEngineId;
    }

    public void setExternalEngineId(int externalEngineId) {
        this.externalEngineId = externalEngineId;
    }

    public int getExternalMapLevel() {
        return externalMapLevel;
    }

    public void setExternalMapLevel(int externalMapLevel) {
        this.externalMapLevel = externalMapLevel;
    }

    public int getExternalMapMode() {
        return externalMapMode;
    }

    public void setExternalMapMode(int externalMapMode) {
        this.externalMapMode = externalMapMode;
    }

    public int getExternalMapPosition() {
        return externalMapPosition;
    }

    public void setExternalMapPosition(int externalMapPosition) {
        this.externalMapPosition = externalMapPosition;
    }
}
