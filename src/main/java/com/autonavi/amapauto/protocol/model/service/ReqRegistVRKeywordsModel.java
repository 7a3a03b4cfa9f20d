/*
 * Request model that carries a list of keyword strings and a pageId. The no-arg constructor tags
 * it with protocol ID 80170. Through a Parcel it writes the base fields, then the list, then
 * pageId, and the Parcel constructor reads them in that same order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.util.ArrayList;

@Keep
public class ReqRegistVRKeywordsModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqRegistVRKeywordsModel> CREATOR = new Parcelable.Creator<ReqRegistVRKeywordsModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqRegistVRKeywordsModel createFromParcel(Parcel parcel) {
            return new ReqRegistVRKeywordsModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ReqRegistVRKeywordsModel[] newArray(int size) {
            return new ReqRegistVRKeywordsModel[size];
        }
    };
    public ArrayList<String> keywords;
    public String pageId;

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<String> getKeywords() {
        return this.keywords;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public String toString() {
        // A null list prints as the text null instead of throwing.
        return "keywords: " + (this.keywords != null ? this.keywords.toString() : "null") + "\npageId: " + this.pageId + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // writeStringList accepts a null list, and createStringArrayList reads it back as null, so
        // a null keywords value survives the round trip.
        parcel.writeStringList(this.keywords);
        parcel.writeString(this.pageId);
    }

    public ReqRegistVRKeywordsModel() {
        setProtocolID(80170);
    }

    public ReqRegistVRKeywordsModel(Parcel parcel) {
        super(parcel);
        this.keywords = parcel.createStringArrayList();
        this.pageId = parcel.readString();
    }
}
