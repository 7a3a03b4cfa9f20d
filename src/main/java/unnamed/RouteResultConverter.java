/*
 * Three paths build a client reply. convert copies a route answer's endpoints into
 * RequestRouteResultModel, parseJsonResult repackages a JSON answer's pois array, and
 * parseSearchResult serialises each PoiData with toJson. Both search paths store the places as a
 * JSON array string, with its count alongside.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RequestRouteResultModel;
import com.autonavi.amapauto.protocol.model.service.SearchResultModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the engine's route and search answers into the reply models clients get.
 */
public class RouteResultConverter {
    public static RequestRouteResultModel convert(RouteResultData data) {
        RequestRouteResultModel model = new RequestRouteResultModel();
        // Fields are copied one to one: the count, then the name, longitude and latitude of the
        // start and of the destination.
        model.setCount(data.count);
        model.setFromPoiName(data.fromPoiName);
        model.setFromPoiLongitude(data.fromPoiLongitude);
        model.setFromPoiLatitude(data.fromPoiLatitude);
        model.setToPoiName(data.toPoiName);
        model.setToPoiLongitude(data.toPoiLongitude);
        model.setToPoiLatitude(data.toPoiLatitude);
        return model;
    }

    /**
     * The places are the "pois" array of the answer's data; without data the error is returned.
     */
    public static ProtocolBaseModel parseJsonResult(String json, int errorCode) {
        JSONObject data = JsonHeader.parseJsonToJsonObj(json);
        if (data == null) {
            return new ProtocolErrorModel(errorCode);
        }
        // optJSONArray gives null for a missing or non-array value, so such an answer becomes
        // count 0 with "[]"; a missing searchType reads as 0.
        JSONArray pois = data.optJSONArray("pois");
        SearchResultModel model = new SearchResultModel();
        model.setSearchType(data.optInt("searchType"));
        // For an answer with three pois, the count is 3 and json holds their array text.
        model.setCount(pois == null ? 0 : pois.length());
        model.setJson(pois == null ? "[]" : pois.toString());
        return model;
    }

    public static ProtocolBaseModel parseSearchResult(ALResponeData data, int searchType) {
        SearchResultModel model = new SearchResultModel();
        model.setSearchType(searchType);
        JSONArray pois = new JSONArray();
        // Any other answer type yields an empty list with count 0, under the requested search
        // type.
        if (data instanceof SearchResultData) {
            for (PoiData poi : ((SearchResultData) data).poiList) {
                pois.put(toJson(poi));
            }
        }
        model.setCount(pois.length());
        model.setJson(pois.toString());
        return model;
    }

    public static JSONObject toJson(PoiData poi) {
        JSONObject json = new JSONObject();
        if (poi == null) {
            return json;
        }
        try {
            // org.json drops a key whose value is null, so strings that are absent leave their
            // keys out.
            json.put("name", poi.name);
            json.put("address", poi.address);
            json.put("poiid", poi.poiid);
            json.put("tel", poi.tel);
            json.put("poitype", poi.poitype);
            json.put("latitude", poi.latitude);
            json.put("longitude", poi.longitude);
            json.put("distance", poi.distance);
            json.put("homecopType", poi.homecopType);
            // Entrances become objects of latitude and longitude under the key entryList.
            if (poi.enteryList != null) {
                JSONArray entries = new JSONArray();
                for (EnteryData entry : poi.enteryList) {
                    entries.put(new JSONObject().put("latitude", entry.latitude).put("longitude", entry.longitude));
                }
                json.put("entryList", entries);
            }
        } catch (JSONException e) {
            // A failed put is logged, and the keys written so far are returned.
            Logger.log("RouteResultConverter", "toJson failed", e);
        }
        return json;
    }
}
