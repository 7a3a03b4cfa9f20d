/*
 * Carries a map operation for message 30000: an action target, an operation type, an extra value
 * and a free string. Its layout is versioned: getModelVersion reports 1, and operaValue is written
 * and read only when getDataVersion() is at least 1. Both sides of a Parcel therefore stay aligned
 * only when they see the same data version.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 操作巡航 message id:30000
 */
@Keep
public class MapOperaModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<MapOperaModel> CREATOR =
            new Parcelable.Creator<MapOperaModel>() {

                @Override
                public MapOperaModel createFromParcel(Parcel parcel) {
                    return new MapOperaModel(parcel);
                }

                @Override
                public MapOperaModel[] newArray(int size) {
                    return new MapOperaModel[size];
                }
            };

    /**
     * 操作对象
     * 0：无效操作
     * 1：改为点击在线搜索按钮
     * 2：操作离线地图
     */
    @ParamConstraint(maxValue = 2, minValue = 0, isMustFill = true)
    public int actionType = 0;

    /**
     * 操作类型
     * 0：无效类型
     * 1：退出
     * 2：暂停
     * 3：开始（下载全部、播放音频、暂停上次播放）
     */
    @ParamConstraint(maxValue = 3, minValue = 0, isMustFill = true)
    public int operaType = 0;

    /**
     * 附带参数，目前主要指音频ID
     */
    public int operaValue = 0;

    /**
     * Starts as an empty string rather than null and is parceled before the version-gated field.
     */
    public String tempValue = "";



    public int getActionType() {
        return actionType;
    }

    public int getOperaType() {
        return operaType;
    }

    public int getOperaValue() {
        return operaValue;
    }

    public String getTempValue() {
        return tempValue;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    public void setOperaValue(int operaValue) {
        this.operaValue = operaValue;
    }

    public void setTempValue(String tempValue) {
        this.tempValue = tempValue;
    }



    /**
     * Sets all three ints and ID 30000, while tempValue keeps its empty default.
     */
    public MapOperaModel(int actionType, int operaType, int operaValue) {
        this.actionType = actionType;
        this.operaType = operaType;
        this.operaValue = operaValue;
        this.setProtocolID(30000);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.actionType);
        dest.writeInt(this.operaType);
        dest.writeString(this.tempValue);
        // At data version 0 the parcel ends after tempValue and operaValue is not sent, so the
        // receiving side keeps its field default of 0.
        if (getDataVersion() >= 1) {
            dest.writeInt(this.operaValue);
        }
    }

    public MapOperaModel(Parcel in) {
        super(in);
        this.actionType = in.readInt();
        this.operaType = in.readInt();
        this.tempValue = in.readString();
        if (getDataVersion() >= 1) {
            this.operaValue = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Reports 1, the same number that the operaValue gate in writeToParcel and in the Parcel
     * constructor checks against.
     */
    @Override
    public int getModelVersion() {
        return 1;
    }


}
