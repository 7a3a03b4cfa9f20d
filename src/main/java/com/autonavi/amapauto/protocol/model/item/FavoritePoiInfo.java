/*
 * Parcels a saved place after the base protocol fields: four doubles for the place and its entry
 * point, two strings for category and type, two ints for version and favoriteType, three strings
 * for id, name and address, and an int distance. writeToParcel and the Parcel constructor follow
 * this single order, CREATOR rebuilds instances through the constructor, and the setters let a
 * sender fill the fields first.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A saved place of the user (favoriteType tells home, company or other).
 */
@Keep
public class FavoritePoiInfo extends ProtocolBaseModel {
    public static final Parcelable.Creator<FavoritePoiInfo> CREATOR = new Parcelable.Creator<FavoritePoiInfo>() {
        @Override
        public FavoritePoiInfo createFromParcel(Parcel parcel) {
            return new FavoritePoiInfo(parcel);
        }

        @Override
        public FavoritePoiInfo[] newArray(int size) {
            return new FavoritePoiInfo[size];
        }
    };

    /**
     * lat comes before lon in both write and read; HistoryPoiInfo stores longitude before
     * latitude, so coordinates copied between the two classes must be matched by name, not by
     * position.
     */
    public double lat;
    public double lon;
    /**
     * The entry point is a second coordinate pair independent of lat and lon; left unset it is
     * 0.0, 0.0.
     */
    public double entryLat;
    public double entryLon;
    public String category;
    public String poiType;
    public int version;
    public int favoriteType;
    public String poiId;
    public String favoritePoiName;
    public String poiAddress;
    /**
     * An int with no unit conversion here; it is carried as given and is 0 when unset.
     */
    public int poiDistance;

    public FavoritePoiInfo() {
    }

    public FavoritePoiInfo(Parcel in) {
        super(in);
        // The first four reads are doubles; inserting a field ahead of them or changing one to
        // float would shift every later read, so new fields belong at the end of both lists.
        lat = in.readDouble();
        lon = in.readDouble();
        entryLat = in.readDouble();
        entryLon = in.readDouble();
        category = in.readString();
        poiType = in.readString();
        version = in.readInt();
        favoriteType = in.readInt();
        poiId = in.readString();
        favoritePoiName = in.readString();
        poiAddress = in.readString();
        poiDistance = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeDouble(entryLat);
        dest.writeDouble(entryLon);
        // Null strings survive the trip as null, so readers of category, poiType, poiId,
        // favoritePoiName and poiAddress must allow null.
        dest.writeString(category);
        dest.writeString(poiType);
        dest.writeInt(version);
        dest.writeInt(favoriteType);
        dest.writeString(poiId);
        dest.writeString(favoritePoiName);
        dest.writeString(poiAddress);
        dest.writeInt(poiDistance);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getEntryLat() {
        return entryLat;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public double getEntryLon() {
        return entryLon;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getFavoritePoiName() {
        return favoritePoiName;
    }

    public void setFavoritePoiName(String favoritePoiName) {
        this.favoritePoiName = favoritePoiName;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public int getPoiDistance() {
        return poiDistance;
    }

    public void setPoiDistance(int poiDistance) {
        this.poiDistance = poiDistance;
    }
}
