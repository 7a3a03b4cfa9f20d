/*
 * Wraps one protocol model so it can cross a Parcel with its concrete class kept. Writing puts the
 * model's class name first and the model after it. Reading resolves that name back to a class
 * before asking the Parcel for the model. A name that fails the prefix or type check in
 * getClassFromName leaves the wrapped model null.
 */
package com.autonavi.amapauto.protocol.model.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.Logger;

public class ProtocolModel<T extends ProtocolBaseModel> implements Parcelable {
    private static final String TAG = "ProtocolModel";
    /**
     * Shared by every instance and not final, so any change alters which class names all later
     * reads accept.
     */
    public static String packagePrefix = "com.autonavi.amapauto";
    public T protocolModel;
    public static final Parcelable.Creator<ProtocolModel> CREATOR =
            new ProtocolModel.Creator<ProtocolModel>() {

                @Override
                public ProtocolModel createFromParcel(Parcel parcel) {
                    return new ProtocolModel(parcel);
                }

                @Override
                public ProtocolModel[] newArray(int size) {
                    return new ProtocolModel[size];
                }
            };

    public ProtocolModel(Parcel parcel) {
        Class classFromName = getClassFromName(parcel.readString());
        if (classFromName != null) {
            // The resolved class's loader is passed so the Parcel can find that subclass's
            // CREATOR. This read is skipped when resolution fails, which leaves protocolModel
            // null.
            protocolModel = (T) parcel.readParcelable(classFromName.getClassLoader());
        }
    }

    public ProtocolModel() {
    }

    public T getModel() {
        return protocolModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The name must come first because the Parcel constructor reads it before the model.
        parcel.writeString(protocolModel.getClass().getName());
        parcel.writeParcelable(protocolModel, flags);
    }

    public void setModel(T t) {
        protocolModel = t;
    }

    /**
     * Resolves a class name read from the parcel; only ProtocolBaseModel subclasses
     * inside the package prefix are accepted.
     */
    public final Class getClassFromName(String className) {
        Class<?> cls = null;
        Logger.log(TAG, "getClassFromName dataName:{?}", new Object[]{className});
        if (!TextUtils.isEmpty(className) && className.startsWith(packagePrefix)) {
            try {
                Class<ProtocolBaseModel> clz = ProtocolBaseModel.class;
                Class<?> cls2 = Class.forName(className);
                if (clz.isAssignableFrom(cls2)) {
                    cls = cls2;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cls;
    }
}
