/*
 * Holds the fields every protocol model shares and writes them to a parcel in a fixed order, which
 * the Parcel constructor reads back. The first int of the parcel is the layout version. A model
 * built here writes getModelVersion, while one read from a parcel writes back the version it
 * arrived with. toJsonObject hands the whole model to JsonMapper and yields null on any failure.
 */
package com.autonavi.amapauto.protocol.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.JsonMapper;
import unnamed.Logger;

/**
 * Base of the standard-protocol models that the app and its clients exchange. The parcel form
 * starts with the layout (data) version and the base fields; a sub-class writes its own fields
 * after them, guarding later fields by getDataVersion() so that peers of different versions read
 * the common prefix.
 */
public abstract class ProtocolBaseModel implements Parcelable {
    public int protocolID;
    public String packageName;
    public String clientPackageName;
    public int callbackId;
    /**
     * Set when the object is built, so a model read from a parcel replaces it with the sender's
     * time.
     */
    public long timeStamp = System.currentTimeMillis();
    public String var1;
    /**
     * The layout version of a model read from a parcel; -1 for one made here, which uses its own
     * model version.
     */
    public int dataVersion = -1;

    public ProtocolBaseModel() {
    }

    public ProtocolBaseModel(Parcel in) {
        // Must be read first, matching the first int that writeToParcel puts; sub-class
        // constructors then read their own fields after this prefix.
        this.dataVersion = in.readInt();
        this.protocolID = in.readInt();
        this.packageName = in.readString();
        this.clientPackageName = in.readString();
        this.callbackId = in.readInt();
        this.timeStamp = in.readLong();
        this.var1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a sub-class whose getModelVersion returns 2 writes 2 when it was built
        // here, but writes 1 when it was read from a version-1 parcel, so forwarding keeps the
        // sender's layout.
        dest.writeInt(getDataVersion());
        dest.writeInt(protocolID);
        dest.writeString(packageName);
        dest.writeString(clientPackageName);
        dest.writeInt(callbackId);
        dest.writeLong(timeStamp);
        dest.writeString(var1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The newest layout version this class writes; sub-classes with added fields raise it.
     */
    public int getModelVersion() {
        return 0;
    }

    public int getDataVersion() {
        // Any value of 0 or more from a parcel wins; only the -1 default falls back to
        // getModelVersion.
        return dataVersion >= 0 ? dataVersion : getModelVersion();
    }

    public int getProtocolID() {
        return protocolID;
    }

    public void setProtocolID(int protocolID) {
        this.protocolID = protocolID;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }

    public void setClientPackageName(String clientPackageName) {
        this.clientPackageName = clientPackageName;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getVar1() {
        return var1;
    }

    public void setVar1(String var1) {
        this.var1 = var1;
    }

    public JSONObject toJsonObject() {
        try {
            return JsonMapper.toJsonObject(this);
        } catch (Exception e) {
            Logger.log("ProtocolBaseModel", "toJsonObject failed", e);
            return null;
        }
    }
}
