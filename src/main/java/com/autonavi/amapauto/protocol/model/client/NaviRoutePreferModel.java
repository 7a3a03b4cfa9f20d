/*
 * Sets the route preference for message 30405. It carries the older strategy code, a JSON string
 * and, from data version 1 on, a newer strategy code. getModelVersion reports 1, and newStrategy
 * is written and read only when getDataVersion() is at least 1.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 客户端设置路线偏好 message id:30405
 */
@Keep
public class NaviRoutePreferModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<NaviRoutePreferModel> CREATOR =
            new Parcelable.Creator<NaviRoutePreferModel>() {

                @Override
                public NaviRoutePreferModel createFromParcel(Parcel parcel) {
                    return new NaviRoutePreferModel(parcel);
                }

                @Override
                public NaviRoutePreferModel[] newArray(int size) {
                    return new NaviRoutePreferModel[size];
                }
            };

    /**
     * 路线策略
     * 路线策略 0:默认 1:最快路线 2:避免收费 3:最短距离 4:避免拥堵 且不走高速 5:避免拥堵且省高速费最快
     */
    @ParamConstraint(intValues = {1, 2, 3, 4, 5, 6, 7, 8, 20, 24, -1})
    public int strategy = -1;

    /**
     * 路线策略
     * 路线策略 1:躲避拥堵 2:不走高速 3:避免收费 4:高速优先 5:时间最短 6:距离最短 7:少秤走
     */
    public int newStrategy = -100;

    /**
     * json字段
     */
    public String json;

    public String getJson() {
        return json;
    }

    public int getNewStrategy() {
        return newStrategy;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setNewStrategy(int newStrategy) {
        this.newStrategy = newStrategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    /**
     * Sets ID 30405 and the strategy, while newStrategy stays at -100 and json stays null unless
     * set.
     */
    public NaviRoutePreferModel(int strategy) {
        this.setProtocolID(30405);
        this.strategy = strategy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.strategy);
        dest.writeString(this.json);
        // At data version 0 only strategy and json go into the Parcel, so a receiver at that
        // version keeps newStrategy at -100.
        if (getDataVersion() >= 1) {
            dest.writeInt(this.newStrategy);
        }
    }

    public NaviRoutePreferModel(Parcel in) {
        super(in);
        this.strategy = in.readInt();
        this.json = in.readString();
        if (getDataVersion() >= 1) {
            // This gate tests the same condition as the one in writeToParcel, so writer and reader
            // stay aligned only if they see the same data version. A mismatch shifts or drops this
            // trailing int.
            this.newStrategy = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 1;
    }
}
