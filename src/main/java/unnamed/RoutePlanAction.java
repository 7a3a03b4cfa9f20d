/*
 * Builds a route-planning request from an Intent's extras, a URI's query parameters or a
 * RequestRouteExModel, writing each into the RouteRequestData returned by getRequestData(). It
 * later turns the engine's response into a protocol model. The model path first stores the start,
 * via and end POIs in inherited fields, because fillRequestData() reads them from there when it
 * copies them into the request. parseToAidlModel() picks a JSON-mapped result, a converted legacy
 * RouteResultData or an error model. callbackEnabled, reported by isCallbackEnabled(), is cleared
 * by two of the model's action types.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RequestRouteResultModel;

import org.json.JSONObject;

public class RoutePlanAction extends BaseRouteAction implements ProtocolModelAction {
    /**
     * Starts true. Only the RequestRouteExModel constructor clears it, for protocol action types 2
     * and 6.
     */
    public boolean callbackEnabled = true;

    public RoutePlanAction() {
    }

    public RoutePlanAction(Intent intent) {
        // Missing double extras read as 0.0 and missing string extras as null, so absent
        // coordinates become 0.0.
        RouteRequestData routeRequestData = getRequestData();
        routeRequestData.slat = intent.getDoubleExtra("EXTRA_SLAT", 0.0d);
        routeRequestData.slon = intent.getDoubleExtra("EXTRA_SLON", 0.0d);
        routeRequestData.sname = intent.getStringExtra("EXTRA_SNAME");
        routeRequestData.dlat = intent.getDoubleExtra("EXTRA_DLAT", 0.0d);
        routeRequestData.dlon = intent.getDoubleExtra("EXTRA_DLON", 0.0d);
        double doubleExtra = intent.getDoubleExtra("ENTRY_LAT", 0.0d);
        double doubleExtra2 = intent.getDoubleExtra("ENTRY_LON", 0.0d);
        // The entry point replaces the destination only when both entry coordinates are non-zero.
        // For example, ENTRY_LAT 39.9 with no ENTRY_LON keeps EXTRA_DLAT and EXTRA_DLON.
        if (doubleExtra != 0.0d && doubleExtra2 != 0.0d) {
            routeRequestData.dlat = doubleExtra;
            routeRequestData.dlon = doubleExtra2;
        }
        routeRequestData.dname = intent.getStringExtra("EXTRA_DNAME");
        routeRequestData.dev = intent.getIntExtra("EXTRA_DEV", 0);
        // Absent strategy extras default to -1 and -100 here, while the URI constructor defaults m
        // to 0 and sets no newStrategy.
        routeRequestData.strategy = intent.getIntExtra("EXTRA_M", -1);
        routeRequestData.newStrategy = intent.getIntExtra("EXTRA_NEWMODE", -100);
        routeRequestData.poiType = intent.getStringExtra("EXTRA_POITYPE");
        routeRequestData.actionType = 2;
        routeRequestData.sPoiId = intent.getStringExtra("EXTRA_S_POI_ID");
        routeRequestData.dPoiId = intent.getStringExtra("EXTRA_D_POI_ID");
    }

    public RoutePlanAction(Uri uri) {
        // Coordinates and integers are parsed through ParseUtils with defaults of 0.0 and 0, and
        // names and poiid stay null when they are absent.
        RouteRequestData routeRequestData = getRequestData();
        String queryParameter = uri.getQueryParameter("slat");
        String queryParameter2 = uri.getQueryParameter("slon");
        routeRequestData.sname = uri.getQueryParameter("sname");
        String queryParameter3 = uri.getQueryParameter("dlat");
        String queryParameter4 = uri.getQueryParameter("dlon");
        routeRequestData.dname = uri.getQueryParameter("dname");
        String queryParameter5 = uri.getQueryParameter("dev");
        String queryParameter6 = uri.getQueryParameter("m");
        routeRequestData.poiType = uri.getQueryParameter("category");
        uri.getQueryParameter("sourceApplication");
        String queryParameter7 = uri.getQueryParameter("poiid");
        String queryParameter8 = uri.getQueryParameter("navilon");
        String queryParameter9 = uri.getQueryParameter("navilat");
        routeRequestData.dlat = ParseUtils.parseDouble(queryParameter3, 0.0d);
        routeRequestData.dlon = ParseUtils.parseDouble(queryParameter4, 0.0d);
        routeRequestData.slat = ParseUtils.parseDouble(queryParameter, 0.0d);
        routeRequestData.slon = ParseUtils.parseDouble(queryParameter2, 0.0d);
        routeRequestData.dPoiId = queryParameter7;
        // navilat and navilon fill the separate entry fields. Unlike the Intent path, they do not
        // overwrite dlat and dlon.
        routeRequestData.entrylat = ParseUtils.parseDouble(queryParameter9, 0.0d);
        routeRequestData.entrylon = ParseUtils.parseDouble(queryParameter8, 0.0d);
        routeRequestData.dev = ParseUtils.parseInt(queryParameter5, 0);
        routeRequestData.strategy = ParseUtils.parseInt(queryParameter6, 0);
        routeRequestData.isFromVR = true;
        routeRequestData.actionType = 1;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData responseData = getResponseData();
        // With no response, error 10032 is returned rather than null.
        if (responseData == null) {
            return new ProtocolErrorModel(10032);
        }
        // A new-style JSON result is judged by this action's success flag, and a legacy result by
        // the response's own isSuccessed. Both failure branches report this action's errorCode.
        if (responseData.isNewJsonResult) {
            return this.success ? parseNewProtocolResult() : new ProtocolErrorModel(this.errorCode);
        } else if (responseData.isSuccessed) {
            // The cast relies on a successful legacy response being a RouteResultData.
            return RouteResultConverter.convert((RouteResultData)responseData);
        } else {
            return new ProtocolErrorModel(this.errorCode);
        }
    }

    @Override
    public boolean isCallbackEnabled() {
        return this.callbackEnabled;
    }

    public final RequestRouteResultModel parseNewProtocolResult() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }
        RequestRouteResultModel requestRouteResultModel = new RequestRouteResultModel();
        JSONObject parseJsonToJsonObj = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        // If mapping throws, the error is logged and the empty model created above is returned, so
        // a mapping failure still yields a model instead of null.
        try {
            return JsonMapper.fromJson(parseJsonToJsonObj, RequestRouteResultModel.class);
        } catch (Exception e) {
            Logger.logError("[NewProtocol] RoutePlanAction", e.getMessage(), e, new Object[0]);
            return requestRouteResultModel;
        }
    }

    public final void fillRequestData() {
        double latitude;
        double longitude;
        // Without an end POI, only error code 10014 is set. The start POI and via points are not
        // copied either, and the request keeps whatever it already held.
        if (this.endPoi == null) {
            setErrorCode(10014);
            Logger.log("[NewProtocol] RoutePlanAction", "[requestRouteEx]:end ProtocolPoi can not be empty,please check your param !", new Object[0]);
            return;
        }
        RouteRequestData requestData = getRequestData();
        // Each destination coordinate prefers the entry coordinate and falls back to the POI
        // coordinate only when the entry value is exactly 0.0. Longitude and latitude are chosen
        // on their own. For example, entry longitude 0.0 with entry latitude 31.2 gives dlon equal
        // to the POI longitude and dlat equal to 31.2.
        double entryLongitude = this.endPoi.getEntryLongitude();
        if (entryLongitude == 0.0d) {
            entryLongitude = this.endPoi.getLongitude();
        }
        requestData.dlon = entryLongitude;
        double entryLatitude = this.endPoi.getEntryLatitude();
        if (entryLatitude == 0.0d) {
            entryLatitude = this.endPoi.getLatitude();
        }
        requestData.dlat = entryLatitude;
        requestData.dname = this.endPoi.getPoiName();
        requestData.dPoiId = this.endPoi.getPoiId();
        requestData.poiType = this.endPoi.getPoiTypeName();
        // The start POI is optional, and it uses its plain coordinates, never its entry
        // coordinates.
        if (this.startPoi != null) {
            requestData.slon = this.startPoi.getLongitude();
            requestData.slat = this.startPoi.getLatitude();
            requestData.sname = this.startPoi.getPoiName();
            requestData.sPoiId = this.startPoi.getPoiId();
        }
        if (this.midPois != null && this.midPois.size() > 0) {
            // Only the first three via points are passed on
            for (int i = 0; i < this.midPois.size(); i++) {
                ProtocolPoi protocolPoi = this.midPois.get(i);
                // Indexes 0, 1 and 2 fill the fmid, smid and tmid fields, using the same
                // entry-first fallback as the destination. Higher indexes match no case and are
                // skipped.
                switch (i) {
                    case 0:
                        longitude = protocolPoi.getEntryLongitude();
                        if (longitude == 0.0d) {
                            longitude = protocolPoi.getLongitude();
                        }
                        requestData.fmidlon = longitude;
                        latitude = protocolPoi.getEntryLatitude();
                        if (latitude == 0.0d) {
                            latitude = protocolPoi.getLatitude();
                        }
                        requestData.fmidlat = latitude;
                        requestData.fmidname = protocolPoi.getPoiName();
                        requestData.fmidtype = protocolPoi.getViaPointType();
                        Logger.log("[NewProtocol] RoutePlanAction", "requestData.fmidtype:{?}", requestData.fmidtype);
                        break;
                    case 1:
                        longitude = protocolPoi.getEntryLongitude();
                        if (longitude == 0.0d) {
                            longitude = protocolPoi.getLongitude();
                        }
                        requestData.smidlon = longitude;
                        latitude = protocolPoi.getEntryLatitude();
                        if (latitude == 0.0d) {
                            latitude = protocolPoi.getLatitude();
                        }
                        requestData.smidlat = latitude;
                        requestData.smidname = protocolPoi.getPoiName();
                        requestData.smidtype = protocolPoi.getViaPointType();
                        Logger.log("[NewProtocol] RoutePlanAction", "requestData.smidtype:{?}", requestData.smidtype);
                        break;
                    case 2:
                        longitude = protocolPoi.getEntryLongitude();
                        if (longitude == 0.0d) {
                            longitude = protocolPoi.getLongitude();
                        }
                        requestData.tmidlon = longitude;
                        latitude = protocolPoi.getEntryLatitude();
                        if (latitude == 0.0d) {
                            latitude = protocolPoi.getLatitude();
                        }
                        requestData.tmidlat = latitude;
                        requestData.tmidname = protocolPoi.getPoiName();
                        requestData.tmidtype = protocolPoi.getViaPointType();
                        Logger.log("[NewProtocol] RoutePlanAction", "requestData.tmidtype:{?}", requestData.tmidtype);
                        break;
                }
            }
        } else {
            // An empty or null via list is only logged, and the request goes ahead without via
            // points.
            Logger.log("[NewProtocol] RoutePlanAction", "[requestRouteEx]:via ProtocolPoi null!!!", new Object[0]);
        }
        Logger.log("[NewProtocol] RoutePlanAction", "[requestRouteEx] spoiid:{?}, dpoiid:{?}", requestData.sPoiId, requestData.dPoiId);
    }

    public RoutePlanAction(RequestRouteExModel requestRouteExModel) {
        // These POIs must be stored before fillRequestData() runs at the end, since it reads them
        // from the inherited fields.
        this.startPoi = requestRouteExModel.getStartProtocolPoi();
        this.midPois = requestRouteExModel.getMidProtocolPois();
        this.endPoi = requestRouteExModel.getEndProtocolPoi();
        RouteRequestData requestData = getRequestData();
        requestData.dev = requestRouteExModel.getDev();
        requestData.strategy = requestRouteExModel.getStrategy();
        requestData.newStrategy = requestRouteExModel.getNewStrategy();
        // Map the protocol action type onto the route request's action type
        int actionType = requestRouteExModel.getActionType();
        // 0 becomes 1; 1 and any unknown value become 3; 2 becomes 0; 3 becomes 2; 4, 5 and 6 pass
        // through unchanged. Types 2 and 6 also turn the callback off.
        switch(actionType){
            case 0:
                requestData.actionType = 1;
                break;
            case 1:
            default:
                requestData.actionType = 3;
                break;
            case 2:
                this.callbackEnabled = false;
                requestData.actionType = 0;
                break;
            case 3:
                requestData.actionType = 2;
                break;
            case 4:
            case 5:
                requestData.actionType = actionType;
                break;
            case 6:
                this.callbackEnabled = false;
                requestData.actionType = actionType;
                break;
        }

        // If the model has no end POI, this leaves error code 10014 set. The action is still
        // flagged as a protocol request on the next line.
        fillRequestData();
        setProtocolRequest(true);
    }
}
