/*
 * Carries highway exit details as a Parcelable between processes and, through its parser and
 * serializer, as JSON. The details are the exit count, direction, distance, time, a raw JSON
 * string and an exit serial number. The no-arg constructor tags the model with its protocol ID.
 * The parcel constructor and writeToParcel must handle fields in exactly the same order, after the
 * base model's own fields. Only the serial number is gated on data version.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 高速出口信息
 */
public class HighwayExitModel extends ProtocolBaseModel {
    /**
     * Android uses this creator to rebuild instances from a Parcel; it delegates to the parcel
     * constructor, so the read order is kept in one place.
     */
    public static final Parcelable.Creator<HighwayExitModel> CREATOR = new Parcelable.Creator<HighwayExitModel>() {
        /**
         * 用parcel创建新的Model对象
         */
        @Override
        public HighwayExitModel createFromParcel(Parcel parcel) {
            return new HighwayExitModel(parcel);
        }

        /**
         * 创建指定长度的object数组
         */
        @Override
        public HighwayExitModel[] newArray(int size) {
            return new HighwayExitModel[size];
        }
    };

    /**
     * 出口数
     */
    public int exitNumber;
    /**
     * 出口方向
     */
    public String exitDirection;
    /**
     * 距离
     */
    public long etaDistance;
    /**
     * 预计到达时间
     */
    public long etaTime;
    /**
     * JSON数据
     */
    public String json;

    /**
     * Exit serial number; unlike the other fields it crosses a Parcel only when getDataVersion()
     * is at least 1.
     */
    public String exitSerialNumber;

    /**
     * 构造方法
     */
    public HighwayExitModel() {
        setProtocolID(30410);
    }

    /**
     * @return 出口数
     */
    public int getExitNumber() {
        return exitNumber;
    }

    /**
     * @param exitNumber 出口数
     */
    public void setExitNumber(int exitNumber) {
        this.exitNumber = exitNumber;
    }

    /**
     * @return 出口方向
     */
    public String getExitDirection() {
        return exitDirection;
    }

    /**
     * @param exitDirection 出口方向
     */
    public void setExitDirection(String exitDirection) {
        this.exitDirection = exitDirection;
    }

    /**
     * @return 距离
     */
    public long getEtaDistance() {
        return etaDistance;
    }

    /**
     * @param etaDistance 距离
     */
    public void setEtaDistance(long etaDistance) {
        this.etaDistance = etaDistance;
    }

    /**
     * @return 预计到达时间
     */
    public long getEtaTime() {
        return etaTime;
    }

    /**
     * @param etaTime 预计到达时间
     */
    public void setEtaTime(long etaTime) {
        this.etaTime = etaTime;
    }

    /**
     * @return JSON数据
     */
    public String getJson() {
        return json;
    }

    /**
     * @param json JSON数据
     */
    public void setJson(String json) {
        this.json = json;
    }

    /**
     * @return 出口编号
     */
    public String getExitSerialNumber() {
        return exitSerialNumber;
    }

    /**
     * @param exitNumber 出口编号
     */
    public void setExitSerialNumber(String exitNumber) {
        this.exitSerialNumber = exitNumber;
    }

    /**
     * Model版本号
     */
    @Override
    public int getModelVersion() {
        // Version 1 equals the single data version threshold used by writeToParcel and the parcel
        // constructor below.
        return 1;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written contents hold no file descriptors.
        return 0;
    }

    /**
     * 写入数据到Parcel
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Base fields are written first; the parcel constructor calls super(parcel) first for the
        // same reason, since Parcel values are read back by position.
        super.writeToParcel(parcel, flags);

        parcel.writeInt(this.exitNumber);
        parcel.writeString(this.exitDirection);
        parcel.writeLong(this.etaDistance);
        parcel.writeLong(this.etaTime);
        parcel.writeString(this.json);
        // The reader applies the same version test, so both sides must agree on the version for
        // the serial number's position to line up.
        if (getDataVersion() >= 1) {
            parcel.writeString(this.exitSerialNumber);
        }
    }

    /**
     * 用包中Parcel创建一个新的Model
     */
    public HighwayExitModel(Parcel parcel) {
        super(parcel);

        this.exitNumber = parcel.readInt();
        this.exitDirection = parcel.readString();
        this.etaDistance = parcel.readLong();
        this.etaTime = parcel.readLong();
        this.json = parcel.readString();
        // When the version is below 1 the serial number is not read and stays null.
        if (getDataVersion() >= 1) {
            this.exitSerialNumber = parcel.readString();
        }
    }
}
