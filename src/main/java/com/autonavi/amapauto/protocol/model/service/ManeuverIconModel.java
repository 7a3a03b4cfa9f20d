/*
 * Holds turn-icon data as a Parcelable for moving across processes: a list of IconRoadInfo items,
 * an icon ID and aroundNum. writeToParcel and the parcel constructor mirror each other. Each
 * writes the base fields, then the typed list, then the two ints only when the data version is at
 * least 1. The no-arg constructor stamps the protocol ID and leaves the list null.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.IconRoadInfo;

import java.util.ArrayList;

/**
 * 转向图标信息
 */
public class ManeuverIconModel extends ProtocolBaseModel {
    /**
     * Delegates to the parcel constructor, so the read order lives in one place.
     */
    public static final Parcelable.Creator<ManeuverIconModel> CREATOR = new Parcelable.Creator<ManeuverIconModel>() {
        /**
         * 用parcel创建新的Model对象
         */
        @Override
        public ManeuverIconModel createFromParcel(Parcel parcel) {
            return new ManeuverIconModel(parcel);
        }

        /**
         * 创建指定长度的object数组
         */
        @Override
        public ManeuverIconModel[] newArray(int size) {
            return new ManeuverIconModel[size];
        }
    };

    /**
     * IconRoadInfo集合
     */
    public ArrayList<IconRoadInfo> iconRoadInfoList;

    /**
     * 图标ID
     */
    public int iconId;

    /**
     * Written and read together with iconId, after the list, and only from data version 1.
     */
    public int aroundNum;

    public ManeuverIconModel() {
        setProtocolID(30426);
    }

    /**
     * @return IconRoadInfo集合
     */
    public ArrayList<IconRoadInfo> getIconRoadInfoList() {
        return iconRoadInfoList;
    }

    /**
     * @param iconRoadInfoList IconRoadInfo集合
     */
    public void setIconRoadInfoList(ArrayList<IconRoadInfo> iconRoadInfoList) {
        this.iconRoadInfoList = iconRoadInfoList;
    }

    /**
     * @return 图标ID
     */
    public int getIconId() {
        return iconId;
    }

    /**
     * @param iconId 图标ID
     */
    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getAroundNum() {
        return aroundNum;
    }

    public void setAroundNum(int aroundNum) {
        this.aroundNum = aroundNum;
    }

    /**
     * Model版本号
     */
    @Override
    public int getModelVersion() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 写入数据到Parcel
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        // writeTypedList records the list length followed by each item, and createTypedArrayList
        // below rebuilds it using IconRoadInfo.CREATOR, so both must use the same item type.
        parcel.writeTypedList(this.iconRoadInfoList);
        // iconId and aroundNum share one version gate and must stay in this order to match the
        // reads below.
        if (getDataVersion() >= 1) {
            parcel.writeInt(this.iconId);
            parcel.writeInt(this.aroundNum);
        }
    }

    /**
     * 用包中Parcel创建一个新的Model
     */
    public ManeuverIconModel(Parcel parcel) {
        super(parcel);

        this.iconRoadInfoList = parcel.createTypedArrayList(IconRoadInfo.CREATOR);
        // Below version 1 both ints are not read and stay 0.
        if (getDataVersion() >= 1) {
            this.iconId = parcel.readInt();
            this.aroundNum = parcel.readInt();
        }
    }
}
