/*
 * Carries a single operation choice for message 30419 and moves it through a Parcel after the base
 * model's fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 30419通知信息
 */
@Keep
public class AvoidJamOperaModel extends ProtocolBaseModel {

    /**
     * 操作选择：0 或 1
     */
    @ParamConstraint(maxValue = 1, minValue = 0, isMustFill = true)
    public int operaSelect = 0;


    public int getOperaSelect() {
        return operaSelect;
    }

    public void setOperaSelect(int operaSelect) {
        this.operaSelect = operaSelect;
    }


    public static final Creator<AvoidJamOperaModel> CREATOR =
            new Creator<AvoidJamOperaModel>() {

                @Override
                public AvoidJamOperaModel createFromParcel(Parcel parcel) {
                    return new AvoidJamOperaModel(parcel);
                }

                @Override
                public AvoidJamOperaModel[] newArray(int size) {
                    return new AvoidJamOperaModel[size];
                }

            };


    public AvoidJamOperaModel() {
        // Only this constructor tags the model with ID 30419; the Parcel constructor does not set
        // the ID itself.
        this.setProtocolID(30419);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, in the same slot the Parcel constructor reads it back
        // from. Changing the order here without changing it there shifts every later value.
        dest.writeInt(this.operaSelect);
    }

    public AvoidJamOperaModel(Parcel in) {
        super(in);
        operaSelect = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }



}
