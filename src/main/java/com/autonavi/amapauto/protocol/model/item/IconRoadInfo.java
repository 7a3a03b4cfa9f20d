/*
 * Parcels one icon road after the base protocol fields: version, a json string, roadUsage,
 * roadType and an int array of vector points, read back in the same order by the Parcel
 * constructor that CREATOR calls. IconRoadInfo_JsonLubeParser builds the same object from a
 * JSONObject instead of a Parcel.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * One road of a maneuver icon: its type and usage and the vector points that draw it.
 */
@Keep
public class IconRoadInfo extends ProtocolBaseModel {
    public static final Parcelable.Creator<IconRoadInfo> CREATOR = new Parcelable.Creator<IconRoadInfo>() {
        @Override
        public IconRoadInfo createFromParcel(Parcel parcel) {
            return new IconRoadInfo(parcel);
        }

        @Override
        public IconRoadInfo[] newArray(int size) {
            return new IconRoadInfo[size];
        }
    };

    public int version;
    public String json;
    public int roadUsage;
    public int roadType;
    /**
     * Null until set or parsed; writeIntArray records null as a length of -1 and createIntArray
     * returns null for it, so an absent array survives as null, while an empty array comes back
     * empty.
     */
    public int[] vectorPoints;

    public IconRoadInfo() {
    }

    public IconRoadInfo(Parcel in) {
        super(in);
        version = in.readInt();
        json = in.readString();
        roadUsage = in.readInt();
        roadType = in.readInt();
        vectorPoints = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(version);
        dest.writeString(json);
        dest.writeInt(roadUsage);
        dest.writeInt(roadType);
        dest.writeIntArray(vectorPoints);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getRoadUsage() {
        return roadUsage;
    }

    public void setRoadUsage(int roadUsage) {
        this.roadUsage = roadUsage;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public int[] getVectorPoints() {
        // Returns the array itself, so changing an element changes what writeToParcel later sends.
        return vectorPoints;
    }

    public void setVectorPoints(int[] vectorPoints) {
        this.vectorPoints = vectorPoints;
    }
}
