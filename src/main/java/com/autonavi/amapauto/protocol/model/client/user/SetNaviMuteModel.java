/*
 * Request to change the navigation voice state, parceled as the base fields followed by actionType
 * and then operaType. The constructor sets protocol ID 30006 and both values, and the Parcel
 * constructor reads them back in the same order.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 功能:设置导航声音状态
 * 请求模块名: TTS/AVAS
 */

@Keep
public class SetNaviMuteModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SetNaviMuteModel> CREATOR = new Parcelable.Creator<SetNaviMuteModel>() {
        @Override
        public SetNaviMuteModel createFromParcel(Parcel source) {
            return new SetNaviMuteModel(source);
        }

        @Override
        public SetNaviMuteModel[] newArray(int size) {
            return new SetNaviMuteModel[size];
        }
    };
    public int actionType;// 操作行为=1为使用默认TTS的mute，=2为使用应用TTS的mute
    /**
     * Only operaType carries a constraint, declared required and 1 to 4 inclusive; actionType has
     * none.
     */
    @ParamConstraint(isMustFill = true, maxValue = 4, minValue = 1)
    public int operaType;// 操作类型：1-关闭导航播报，2-打开导航播报，3-关闭巡航播报，4-打开巡航播报

    /**
     * Stores both arguments as given with no range check, so an operaType of 5 would be kept and
     * parceled.
     */
    public SetNaviMuteModel(int actionType, int operaType) {
        setProtocolID(30006);
        this.actionType = actionType;
        this.operaType = operaType;
    }


    public int getActionType() {
        return actionType;
    }

    public int getOperaType() {
        return operaType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.actionType);
        dest.writeInt(this.operaType);
    }

    /**
     * Reads actionType before operaType; since both are ints, reversing the order would silently
     * swap the values instead of failing.
     */
    public SetNaviMuteModel(Parcel in) {
        super(in);
        this.actionType = in.readInt();
        this.operaType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
