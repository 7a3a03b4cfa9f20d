/*
 * Carries a search type, a count and a JSON string on top of the base-model fields and moves them
 * across processes as a Parcelable. The parcel layout is the base fields, then searchType, count
 * and json, and the Parcel constructor reads it back in that order. The class never parses json or
 * checks count against it.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Places the engine found for a client (for example fuel stations): the search type, the count and the places as JSON.
 */
@Keep
public class SearchResultModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SearchResultModel> CREATOR = new Parcelable.Creator<SearchResultModel>() {
        @Override
        public SearchResultModel createFromParcel(Parcel parcel) {
            return new SearchResultModel(parcel);
        }

        @Override
        public SearchResultModel[] newArray(int size) {
            return new SearchResultModel[size];
        }
    };

    /**
     * An int with no checks here; an unset value reads as 0.
     */
    public int searchType;
    public int count;
    /**
     * May be null, because writeString and readString carry null through.
     */
    public String json;

    public SearchResultModel() {
    }

    /**
     * searchType and count are both ints, so reading them in swapped order would not fail; it
     * would just exchange the two values.
     */
    public SearchResultModel(Parcel in) {
        super(in);
        searchType = in.readInt();
        count = in.readInt();
        json = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(searchType);
        dest.writeInt(count);
        dest.writeString(json);
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
