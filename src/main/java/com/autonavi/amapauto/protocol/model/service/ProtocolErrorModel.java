/*
 * Carries an error result, a numeric code plus its message, alongside the common protocol header,
 * and sends it through a Parcel or out as JSON. Setting a positive code, by the setter or either
 * int constructor, also replaces the message with the text looked up in
 * ProtocolErrorMessages.messages. Zero or negative codes leave the message as it was, which starts
 * as the empty string. The parcel holds the base fields, then the code, then the message, and the
 * Parcel constructor reads them back in that same order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProtocolErrorMessages;

public class ProtocolErrorModel extends ProtocolBaseModel implements Parcelable {
    public static final Parcelable.Creator<ProtocolErrorModel> CREATOR = new Parcelable.Creator<ProtocolErrorModel>() {
        @Override // android.os.Parcelable.Creator
        public ProtocolErrorModel createFromParcel(Parcel parcel) {
            return new ProtocolErrorModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ProtocolErrorModel[] newArray(int size) {
            return new ProtocolErrorModel[size];
        }
    };
    public int errorCode = 0;
    public String errorMessage = "";

    @Override
    public int describeContents() {
        return 0;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        // Only codes above zero trigger a lookup. Calling setErrorCode(0) therefore keeps whatever
        // message was set before.
        if (errorCode > 0) {
            this.errorMessage = ProtocolErrorMessages.messages.get(errorCode);
        }
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The key here is resultCode, while ProtocolErrorModel_JsonLubeSerializer writes
            // errorCode, so the two JSON forms of this model differ.
            jsonObject.put("resultCode", this.errorCode);
            jsonObject.put("errorMessage", getErrorMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.errorMessage);
    }

    public ProtocolErrorModel(int errorCode) {
        this.errorCode = errorCode;
        if (errorCode > 0) {
            this.errorMessage = ProtocolErrorMessages.messages.get(errorCode);
        }
    }

    public ProtocolErrorModel(int errorCode, int protocolId, int callbackId, String packageName, long timeStamp) {
        this.errorCode = errorCode;
        if (errorCode > 0) {
            this.errorMessage = ProtocolErrorMessages.messages.get(errorCode);
        }
        setProtocolID(protocolId);
        setCallbackId(callbackId);
        setPackageName(packageName);
        setTimeStamp(timeStamp);
    }

    public ProtocolErrorModel(Parcel parcel) {
        super(parcel);
        this.errorCode = parcel.readInt();
        this.errorMessage = parcel.readString();
    }
}
