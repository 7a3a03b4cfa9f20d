/*
 * Round-trips protocol models through Android Parcels and JSON under Robolectric. The first check
 * confirms that every field set on a request survives the ProtocolModel envelope. The second
 * confirms that a parcel written at an older model version is read only up to that version,
 * leaving the stream just after it. The last two check that the envelope refuses to build a class
 * from outside the app, and that JSON conversion uses generated wire keys where a model has them
 * and plain field names where it does not.
 */
package com.autonavi.amapauto.protocol.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.protocol.model.service.ReqSend2carInfoModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.JsonMapper;

@RunWith(RobolectricTestRunner.class)
public class ProtocolModelTest {
    /**
     * Gives every writable field a distinct value, so a field dropped or swapped in the parcel
     * layout shows up as a wrong value rather than a matching default.
     */
    public static ReqSend2carInfoModel sample() {
        ReqSend2carInfoModel model = new ReqSend2carInfoModel(39.9, 116.3, "park", "data");
        model.setPackageName("com.client");
        model.setClientPackageName("com.client.app");
        model.setCallbackId(12);
        model.setTimeStamp(1234L);
        model.setVar1("v");
        model.setPoiid("B0001");
        model.setAddress("addr");
        model.setDistance(800);
        return model;
    }

    @Test
    public void modelSurvivesTheParcelFieldByField() {
        Parcel parcel = Parcel.obtain();
        ProtocolModel<ReqSend2carInfoModel> envelope = new ProtocolModel<>();
        envelope.setModel(sample());
        envelope.writeToParcel(parcel, 0);
        // writeToParcel leaves the position at the end of the data, so without rewinding, the read
        // would find nothing.
        parcel.setDataPosition(0);
        // The envelope reads the concrete class back from the parcel, hence the cast. Protocol id
        // 80089 and data version 2 are never set in sample(), so they come from the model class
        // itself.
        ReqSend2carInfoModel read = (ReqSend2carInfoModel) ProtocolModel.CREATOR.createFromParcel(parcel).getModel();
        assertEquals(80089, read.getProtocolID());
        assertEquals("com.client", read.getPackageName());
        assertEquals("com.client.app", read.getClientPackageName());
        assertEquals(12, read.getCallbackId());
        assertEquals(1234L, read.getTimeStamp());
        assertEquals("v", read.getVar1());
        assertEquals(2, read.getDataVersion());
        // Delta 0 requires the double to come back exactly, which holds because a Parcel stores
        // doubles as their full 8 bytes.
        assertEquals(39.9, read.getDlat(), 0);
        assertEquals("data", read.getSend2carData());
        assertEquals("B0001", read.getPoiid());
        assertEquals("addr", read.getAddress());
        assertEquals(800, read.getDistance());
    }

    @Test
    public void olderPeerLayoutIsReadToItsVersion() {
        // An anonymous subclass reporting model version 0 writes the layout an older peer would.
        // Fields added later, such as poiid, are therefore left out of the parcel even though they
        // are set.
        ReqSend2carInfoModel old = new ReqSend2carInfoModel(1, 2, "t", "d") {
            @Override
            public int getModelVersion() {
                return 0;
            }
        };
        old.setPoiid("not sent at version 0");
        Parcel parcel = Parcel.obtain();
        old.writeToParcel(parcel, 0);
        // A value written after the model checks that the reader consumes exactly the old layout:
        // if it also read the newer fields, it would swallow "next" and the last assertion would
        // fail.
        parcel.writeString("next");
        parcel.setDataPosition(0);
        ReqSend2carInfoModel read = ReqSend2carInfoModel.CREATOR.createFromParcel(parcel);
        // The data version is taken from the parcel, so it is 0 here rather than the 2 a current
        // model reports.
        assertEquals(0, read.getDataVersion());
        assertNull(read.getPoiid());
        assertEquals("next", parcel.readString());
    }

    @Test
    public void envelopeRefusesClassesOutsideTheApp() {
        Parcel parcel = Parcel.obtain();
        // The envelope's data begins with a class name; a class outside the app, such as
        // ArrayList, must give a null model rather than an instance.
        parcel.writeString("java.util.ArrayList");
        parcel.setDataPosition(0);
        assertNull(new ProtocolModel<>(parcel).getModel());
    }

    @Test
    public void jsonUsesTheGeneratedWireKeys() throws Exception {
        FavoritePoiInfo fav = new FavoritePoiInfo();
        fav.setEntryLat(31.2);
        // Field entryLat is written under the key entry_lat and never under its Java name.
        JSONObject json = JsonMapper.toJsonObject(fav);
        assertEquals(31.2, json.getDouble("entry_lat"), 0);
        assertFalse(json.has("entryLat"));

        ProtocolAutoStatusModel status = new ProtocolAutoStatusModel();
        status.setStatus(41);
        // The value set through setStatus is written under autoStatus, and reading the JSON back
        // maps that key to getAutoStatus.
        JSONObject statusJson = JsonMapper.toJsonObject(status);
        assertEquals(41, statusJson.getInt("autoStatus"));
        assertEquals(41, JsonMapper.fromJson(statusJson, ProtocolAutoStatusModel.class).getAutoStatus());

        // Without a generated parser the fields map by name.
        ProtocolPoi poi = JsonMapper.fromJson(new JSONObject("{\"poiName\":\"A\",\"longitude\":116.1,\"latitude\":39.1}"), ProtocolPoi.class);
        assertEquals("A", poi.getPoiName());
        assertEquals(116.1, poi.getLongitude(), 0);
    }
}
