/*
 * Triggers a navigation-item action for message 30406. It pairs an action target (a via point or
 * another item) with an operation type such as avoid or delete, plus a JSON string. The string is
 * written first after the base fields, then the two ints, and the Parcel constructor reads them
 * back in that order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 导航项操作 message id:30406 客户端触发导航项操作
 */
@Keep
public class NaviOperaModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<NaviOperaModel> CREATOR =
            new Parcelable.Creator<NaviOperaModel>() {

                @Override
                public NaviOperaModel createFromParcel(Parcel parcel) {
                    return new NaviOperaModel(parcel);
                }

                @Override
                public NaviOperaModel[] newArray(int size) {
                    return new NaviOperaModel[size];
                }
            };

    public String json;

    /**
     * 操作对象
     * 0：无效操作
     * 1：途经点
     * 2:其他项
     */
    @ParamConstraint(maxValue = 2, minValue = 0, isMustFill = true)
    public int actionType = 0;

    /**
     * 操作类型
     * 0：无效操作
     * 1:避让
     * 2:删除
     */
    public int operaType = 0;


    /**
     * Both codes are stored as given, with the ID set before them, and json stays null until
     * setJson is called.
     */
    public NaviOperaModel(int actionType, int operaType) {
        this.setProtocolID(30406);
        this.actionType = actionType;
        this.operaType = operaType;
    }

    public int getActionType() {
        return actionType;
    }

    public String getJson() {
        return json;
    }

    public int getOperaType() {
        return operaType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Here json comes before the ints, unlike the other models in this package, where strings
        // follow the ints. The reader must match this order.
        dest.writeString(this.json);
        dest.writeInt(this.actionType);
        dest.writeInt(this.operaType);
    }

    public NaviOperaModel(Parcel in) {
        super(in);
        this.json = in.readString();
        this.actionType = in.readInt();
        this.operaType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
