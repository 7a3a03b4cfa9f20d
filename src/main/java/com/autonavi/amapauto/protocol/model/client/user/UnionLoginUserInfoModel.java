/*
 * Parcels a login record of fifteen fields after the base protocol fields: two source-app strings,
 * the login status int, eight account and device strings, a long request time, a binding string, a
 * binding ack int and a car login environment int. writeToParcel and the Parcel constructor walk
 * these in one fixed order, and CREATOR rebuilds instances through the constructor. Only getters
 * are offered, so a sender fills the public fields directly before writing.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The login client's answer: the enterprise account the car is signed in with
 * (accoundLoginStatus 0 = signed in).
 */
@Keep
public class UnionLoginUserInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<UnionLoginUserInfoModel> CREATOR = new Parcelable.Creator<UnionLoginUserInfoModel>() {
        @Override
        public UnionLoginUserInfoModel createFromParcel(Parcel parcel) {
            return new UnionLoginUserInfoModel(parcel);
        }

        @Override
        public UnionLoginUserInfoModel[] newArray(int size) {
            return new UnionLoginUserInfoModel[size];
        }
    };

    public String sourceApp;
    public String sourceAppName;
    public int accoundLoginStatus;
    public String sourceAccountToken;
    public String sourceAccount;
    public String sourceAccountId;
    public String sourceAccountName;
    public String sourceAccountAvatar;
    public String sourceAutoAccount;
    public String deviceId;
    public String deviceNo;
    /**
     * A long, so it uses writeLong and readLong; writing it as an int would shift every later
     * field on the reading side.
     */
    public long userRequestTime;
    public String bindingId;
    public int bingingAck;
    public int carLoginEnvironment;

    public UnionLoginUserInfoModel() {
    }

    public UnionLoginUserInfoModel(Parcel in) {
        // Strings and ints interleave here: a string read where an int was written, or the
        // reverse, misreads that slot and every slot after it, so each read must match the type
        // and position of its write.
        super(in);
        sourceApp = in.readString();
        sourceAppName = in.readString();
        // Sits third, between the app name and the token; an unset model sends 0, which the class
        // comment gives as signed in, so an unset model reports signed in.
        accoundLoginStatus = in.readInt();
        sourceAccountToken = in.readString();
        sourceAccount = in.readString();
        sourceAccountId = in.readString();
        sourceAccountName = in.readString();
        sourceAccountAvatar = in.readString();
        sourceAutoAccount = in.readString();
        deviceId = in.readString();
        deviceNo = in.readString();
        userRequestTime = in.readLong();
        bindingId = in.readString();
        bingingAck = in.readInt();
        carLoginEnvironment = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // String fields left unset are written as null and read back as null.
        dest.writeString(sourceApp);
        dest.writeString(sourceAppName);
        dest.writeInt(accoundLoginStatus);
        dest.writeString(sourceAccountToken);
        dest.writeString(sourceAccount);
        dest.writeString(sourceAccountId);
        dest.writeString(sourceAccountName);
        dest.writeString(sourceAccountAvatar);
        dest.writeString(sourceAutoAccount);
        dest.writeString(deviceId);
        dest.writeString(deviceNo);
        dest.writeLong(userRequestTime);
        dest.writeString(bindingId);
        dest.writeInt(bingingAck);
        dest.writeInt(carLoginEnvironment);
    }

    public String getSourceApp() { return sourceApp; }

    public String getSourceAppName() { return sourceAppName; }

    public int getAccoundLoginStatus() { return accoundLoginStatus; }

    public String getSourceAccountToken() { return sourceAccountToken; }

    public String getSourceAccount() { return sourceAccount; }

    public String getSourceAccountId() { return sourceAccountId; }

    public String getSourceAccountName() { return sourceAccountName; }

    public String getSourceAccountAvatar() { return sourceAccountAvatar; }

    public String getSourceAutoAccount() { return sourceAutoAccount; }

    public String getDeviceId() { return deviceId; }

    public String getDeviceNo() { return deviceNo; }

    public long getUserRequestTime() { return userRequestTime; }

    public String getBindingId() { return bindingId; }

    public int getBingingAck() { return bingingAck; }

    public int getCarLoginEnvironment() { return carLoginEnvironment; }
}
