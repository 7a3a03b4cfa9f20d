/*
 * Carries a route request across a Parcel: a start place, a list of intermediate places, an end
 * place and four ints. writeToParcel writes the base fields, then the start place, the typed list,
 * the end place, and dev, strategy, newStrategy and actionType; the Parcel constructor reads them
 * in that same order. The places are ProtocolPoi Parcelables, each rebuilt through its class
 * loader or its CREATOR.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * A client plans a route between protocol places, with up to three via places, a strategy and an action type.
 */
@Keep
public class RequestRouteExModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestRouteExModel> CREATOR = new Parcelable.Creator<RequestRouteExModel>() {
        @Override
        public RequestRouteExModel createFromParcel(Parcel parcel) {
            return new RequestRouteExModel(parcel);
        }

        @Override
        public RequestRouteExModel[] newArray(int size) {
            return new RequestRouteExModel[size];
        }
    };

    public ProtocolPoi startProtocolPoi;
    /**
     * Initialised at declaration so the list exists before the Parcel constructor's body runs;
     * readTypedList fills this list in place and would fail on null. There is no setter, so
     * callers add places through the list returned by getMidProtocolPois.
     */
    public List<ProtocolPoi> midProtocolPois = new ArrayList<>();
    public ProtocolPoi endProtocolPoi;
    public int dev;
    public int strategy;
    public int newStrategy;
    public int actionType;

    public RequestRouteExModel() {
    }

    public RequestRouteExModel(Parcel in) {
        super(in);
        // Uses ProtocolPoi's class loader so the class can be found while unmarshalling; a null
        // start written by writeParcelable comes back as null, as does a null end place below.
        startProtocolPoi = in.readParcelable(ProtocolPoi.class.getClassLoader());
        in.readTypedList(midProtocolPois, ProtocolPoi.CREATOR);
        endProtocolPoi = in.readParcelable(ProtocolPoi.class.getClassLoader());
        dev = in.readInt();
        strategy = in.readInt();
        newStrategy = in.readInt();
        actionType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(startProtocolPoi, flags);
        dest.writeTypedList(midProtocolPois);
        dest.writeParcelable(endProtocolPoi, flags);
        dest.writeInt(dev);
        dest.writeInt(strategy);
        dest.writeInt(newStrategy);
        dest.writeInt(actionType);
    }

    public ProtocolPoi getStartProtocolPoi() {
        return startProtocolPoi;
    }

    public void setStartProtocolPoi(ProtocolPoi startProtocolPoi) {
        this.startProtocolPoi = startProtocolPoi;
    }

    /**
     * Returns the model's own list rather than a copy, so places the caller adds or removes are
     * exactly what writeToParcel sends.
     */
    public List<ProtocolPoi> getMidProtocolPois() {
        return midProtocolPois;
    }

    public ProtocolPoi getEndProtocolPoi() {
        return endProtocolPoi;
    }

    public void setEndProtocolPoi(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }

    public int getDev() {
        return dev;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public int getNewStrategy() {
        return newStrategy;
    }

    public void setNewStrategy(int newStrategy) {
        this.newStrategy = newStrategy;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
