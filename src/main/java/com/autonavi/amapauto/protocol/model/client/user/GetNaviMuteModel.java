/*
 * Defines a request with no fields of its own: the Parcel holds only the base protocol fields,
 * written by super.writeToParcel and read by super(in), and CREATOR rebuilds an instance from
 * them.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A client asks whether navigation voice is muted; the reply is a ProtocolAutoStatusModel.
 */
@Keep
public class GetNaviMuteModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<GetNaviMuteModel> CREATOR = new Parcelable.Creator<GetNaviMuteModel>() {
        @Override
        public GetNaviMuteModel createFromParcel(Parcel parcel) {
            return new GetNaviMuteModel(parcel);
        }

        @Override
        public GetNaviMuteModel[] newArray(int size) {
            return new GetNaviMuteModel[size];
        }
    };


    public GetNaviMuteModel() {
    }

    public GetNaviMuteModel(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The override adds nothing beyond the base write; a new field would go after this call
        // and be read right after super(in).
        super.writeToParcel(dest, flags);
    }
}
