/*
 * Response model holding fuel readings and two state ints; the no-arg constructor tags it with
 * protocol ID 30601. Its parcel holds the base fields, then six values in a fixed order, then
 * customState only when getDataVersion() is above 0. The Parcel constructor mirrors this layout
 * exactly. getModelVersion() reports 1.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class ResponseOilVolume extends ProtocolBaseModel {
    public static final Parcelable.Creator<ResponseOilVolume> CREATOR = new Parcelable.Creator<ResponseOilVolume>() {
        @Override // android.os.Parcelable.Creator
        public ResponseOilVolume createFromParcel(Parcel parcel) {
            return new ResponseOilVolume(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ResponseOilVolume[] newArray(int size) {
            return new ResponseOilVolume[size];
        }
    };
    public float absRemainingOil;
    public int customState;
    public float oilAverageFuelConsumption;
    public float oilFuelTankSize;
    /**
     * oilMileage and oilPct default to -1 rather than 0, and the JSON parser uses these defaults
     * as fallbacks when keys are missing.
     */
    public float oilMileage = -1.0f;
    public float oilPct = -1.0f;
    public int oilState;

    @Override
    public int describeContents() {
        return 0;
    }

    public float getAbsRemainingOil() {
        return this.absRemainingOil;
    }

    public float getOilAverageFuelConsumption() {
        return this.oilAverageFuelConsumption;
    }

    public float getOilFuelTankSize() {
        return this.oilFuelTankSize;
    }

    public float getOilMileage() {
        return this.oilMileage;
    }

    public float getOilPct() {
        return this.oilPct;
    }

    public int getOilState() {
        return this.oilState;
    }

    public void setAbsRemainingOil(float absRemainingOil) {
        this.absRemainingOil = absRemainingOil;
    }

    public void setOilAverageFuelConsumption(float oilAverageFuelConsumption) {
        this.oilAverageFuelConsumption = oilAverageFuelConsumption;
    }

    public void setOilFuelTankSize(float oilFuelTankSize) {
        this.oilFuelTankSize = oilFuelTankSize;
    }

    public void setOilMileage(float oilMileage) {
        this.oilMileage = oilMileage;
    }

    public void setOilPct(float oilPct) {
        this.oilPct = oilPct;
    }

    public void setOilState(int oilState) {
        this.oilState = oilState;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The write order is oilPct, oilState, oilMileage, oilFuelTankSize,
        // oilAverageFuelConsumption, absRemainingOil. It must match the reads in the Parcel
        // constructor one for one, and it differs from the order in which the fields are declared.
        parcel.writeFloat(this.oilPct);
        parcel.writeInt(this.oilState);
        parcel.writeFloat(this.oilMileage);
        parcel.writeFloat(this.oilFuelTankSize);
        parcel.writeFloat(this.oilAverageFuelConsumption);
        parcel.writeFloat(this.absRemainingOil);
        // At data version 0 customState is not sent, and the reader leaves it at 0.
        if (getDataVersion() > 0) {
            parcel.writeInt(this.customState);
        }
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    public int getCustomState() {
        return this.customState;
    }

    public void setCustomState(int customState) {
        this.customState = customState;
    }

    /**
     * After this constructor, oilPct and oilMileage are -1 and every other reading is 0.
     */
    public ResponseOilVolume() {
        setProtocolID(30601);
    }

    public ResponseOilVolume(Parcel parcel) {
        super(parcel);
        this.oilPct = parcel.readFloat();
        this.oilState = parcel.readInt();
        this.oilMileage = parcel.readFloat();
        this.oilFuelTankSize = parcel.readFloat();
        this.oilAverageFuelConsumption = parcel.readFloat();
        this.absRemainingOil = parcel.readFloat();
        // This uses the same threshold as writeToParcel; a mismatch would read past the end of the
        // data or stop short of it.
        if (getDataVersion() > 0) {
            this.customState = parcel.readInt();
        }
    }
}
