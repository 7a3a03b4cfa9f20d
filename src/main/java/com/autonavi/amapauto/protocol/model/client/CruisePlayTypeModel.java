/*
 * Describes a cruise-mode action for message 30016: which cruise step to take, the broadcast mode
 * and a success code. The three ints are written after the base model's fields in the fixed order
 * naviCruiseType, operaType, isSuccess. The Parcel constructor reads them back in that same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 巡航模式 message id:30016
 */
@Keep
public class CruisePlayTypeModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<CruisePlayTypeModel> CREATOR =
            new Parcelable.Creator<CruisePlayTypeModel>() {

                @Override
                public CruisePlayTypeModel createFromParcel(Parcel parcel) {
                    return new CruisePlayTypeModel(parcel);
                }

                @Override
                public CruisePlayTypeModel[] newArray(int size) {
                    return new CruisePlayTypeModel[size];
                }
            };

    /**
     * 		巡航类型
     * 		0：无效操作
     * 		1：进入巡航界面
     * 		2：退出巡航界面
     * 		3：开始电子狗播报
     * 		4：结束电子狗播报
     * 		5: 开始导航播报
     * 		6：结束导航播报
     * 		7：改变巡航播报模式
     */
    @ParamConstraint(maxValue = 7, minValue = 0, isMustFill = true)
    public int naviCruiseType;

    /**
     * 巡航播报方式：0或1
     */
    @ParamConstraint(maxValue = 1, minValue = 0, isMustFill = true)
    public int operaType;


    /**
     * 是否成功 1：成功 2：失败 3：未知
     */

    public int isSuccess;




    public int getIsSuccess() {
        return isSuccess;
    }

    public int getNaviCruiseType() {
        return naviCruiseType;
    }

    public int getOperaType() {
        return operaType;
    }



    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setNaviCruiseType(int naviCruiseType) {
        this.naviCruiseType = naviCruiseType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }



    /**
     * Only naviCruiseType is given here, so operaType and isSuccess stay at the int default 0
     * unless set. For example, new CruisePlayTypeModel(1) asks to enter the cruise screen with
     * broadcast mode 0.
     */
    public CruisePlayTypeModel(int naviCruiseType) {
        this.naviCruiseType = naviCruiseType;
        this.setProtocolID(30016);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.naviCruiseType);
        dest.writeInt(this.operaType);

        // isSuccess has no declared constraint and is parceled as it is. A reader must take
        // exactly three ints after the base fields, or any later data shifts.
        dest.writeInt(this.isSuccess);

    }

    public CruisePlayTypeModel(Parcel in) {
        super(in);
        this.naviCruiseType = in.readInt();
        this.operaType = in.readInt();
        this.isSuccess = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
