/*
 * Asks to add or remove a via point for message 30409, carrying the point as a ProtocolPoi along
 * with an action code, a JSON string and the dev value. All four are written after the base
 * model's fields in the order dev, point, action, json. The Parcel constructor reads them back in
 * that same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;

import unnamed.ParamConstraint;

/**
 * 修改途经点
 */
@Keep
public class ModifyNaviViaModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ModifyNaviViaModel> CREATOR =
            new Parcelable.Creator<ModifyNaviViaModel>() {

                @Override
                public ModifyNaviViaModel createFromParcel(Parcel parcel) {
                    return new ModifyNaviViaModel(parcel);
                }

                @Override
                public ModifyNaviViaModel[] newArray(int size) {
                    return new ModifyNaviViaModel[size];
                }
            };

    /**
     * 兼容高德地图，该参数不选填。
     */
    public int dev = 0;

    /**
     * 快捷途经点坐标
     */
    @ParamConstraint(isMustFill = true)
    public ProtocolPoi viaProtocolPoi;

    /**
     * 0：无效动作
     * 1:添加途经点
     * 2.删除途经点
     */
    public int action = 0;

    /**
     * json字段
     */
    public String json;

    public int getAction() {
        return action;
    }

    public int getDev() {
        return dev;
    }

    public String getJson() {
        return json;
    }

    public ProtocolPoi getViaProtocolPoi() {
        return viaProtocolPoi;
    }


    public void setAction(int action) {
        this.action = action;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setViaProtocolPoi(ProtocolPoi viaProtocolPoi) {
        this.viaProtocolPoi = viaProtocolPoi;
    }

    /**
     * Sets only ID 30409, so viaProtocolPoi and json stay null and action stays 0 until set.
     */
    public ModifyNaviViaModel() {
        this.setProtocolID(30409);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(dev);
        // Writes the point's class along with its data, so a null point can be parceled and comes
        // back as null.
        dest.writeParcelable(viaProtocolPoi, flags);
        dest.writeInt(this.action);
        // json may be null, and writeString and readString carry a null through unchanged.
        dest.writeString(this.json);
    }

    public ModifyNaviViaModel(Parcel in) {
        super(in);
        this.dev = in.readInt();
        // ProtocolPoi's own class loader is passed so the Parcel can locate its CREATOR when
        // reading.
        this.viaProtocolPoi = (ProtocolPoi) in.readParcelable(ProtocolPoi.class.getClassLoader());
        this.action = in.readInt();
        this.json = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
