/*
 * Carries the choice for message 30423 between cancelling only the along-route search and
 * continuing route planning. It parcels that choice after the base model's fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 30423通知信息
 */
@Keep
public class ContinueNaviOperaModel extends ProtocolBaseModel {

    /**
     * 操作对象
     * eOperaSelect_OnlyCancel = 0  只取消沿途搜
     * eOperaSelect_ContinueNavi 继续规划
     */
    @ParamConstraint(maxValue = 1, minValue = 0, isMustFill = true)
    public int operaSelect = 0;


    public int getOperaSelect() {
        return operaSelect;
    }

    /**
     * No range check is done here, so values outside 0–1 are stored and parceled as given.
     */
    public void setOperaSelect(int operaSelect) {
        this.operaSelect = operaSelect;
    }


    public static final Creator<ContinueNaviOperaModel> CREATOR =
            new Creator<ContinueNaviOperaModel>() {

                @Override
                public ContinueNaviOperaModel createFromParcel(Parcel parcel) {
                    return new ContinueNaviOperaModel(parcel);
                }

                @Override
                public ContinueNaviOperaModel[] newArray(int size) {
                    return new ContinueNaviOperaModel[size];
                }

            };


    /**
     * Sets ID 30423, while operaSelect keeps its default 0, the cancel-only choice, until
     * setOperaSelect is called.
     */
    public ContinueNaviOperaModel() {
        this.setProtocolID(30423);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This position must match the readInt after super(in) in the Parcel constructor, or the
        // value is read from the wrong slot.
        dest.writeInt(this.operaSelect);
    }

    public ContinueNaviOperaModel(Parcel in) {
        super(in);
        operaSelect = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }



}
