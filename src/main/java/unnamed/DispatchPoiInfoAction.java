/*
 * Carries one shared POI in two forms, a protocol model and a PoiData, so it can be sent either as
 * an AIDL model or as an Intent. Each constructor takes one form and fills the other.
 * parseToAidlModel returns the model as stored, and parseToIntent serialises the PoiData to JSON
 * under key type 12207.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspPOIInfoShareModel;

import java.util.ArrayList;
import java.util.List;

public class DispatchPoiInfoAction extends BaseIntentAction
        implements IntentProvider, ProtocolModelAction {

    /**
     * Source for the Intent JSON; kept consistent with rspModel by the constructors.
     */
    public PoiData poiData;
    public RspPOIInfoShareModel rspModel = new RspPOIInfoShareModel();

    /**
     * Replaces the default model, then derives poiData from it.
     */
    public DispatchPoiInfoAction(RspPOIInfoShareModel model) {
        rspModel = model;
        poiData = convertToPoiData(rspModel);
    }

    /**
     * rspModel is filled from the POI, so the model form carries the same place as the Intent form.
     */
    public DispatchPoiInfoAction(PoiData poiData) {
        this.poiData = poiData;
        rspModel.setPoiName(poiData.name);
        rspModel.setDistance(poiData.distance);
        rspModel.setAddress(poiData.address);
        rspModel.setPoiId(poiData.poiid);
        rspModel.setTel(poiData.tel);
        rspModel.setTypeCode(poiData.poitype);
        rspModel.setLatitude(poiData.latitude);
        rspModel.setLongitude(poiData.longitude);
        rspModel.setHomecopType(poiData.homecopType);
        // Only the first entrance is copied; a null or empty list leaves the entry coordinates at
        // the model's defaults.
        if (poiData.enteryList != null && !poiData.enteryList.isEmpty()) {
            rspModel.setEntry_latitude(poiData.enteryList.get(0).latitude);
            rspModel.setEntry_longitude(poiData.enteryList.get(0).longitude);
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.debug("DispatchPoiInfoDisAction", "parseToAidlModel", new Object[0]);
        return rspModel;
    }

    @Override
    public Intent parseToIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12207);
        // The JSON text of poiData is placed in the extra as a string.
        String json = RouteResultConverter.toJson(poiData).toString();
        Logger.debug("DispatchPoiInfoDisAction", "[pareseToIntent]jsonObject:{?}", new Object[]{json});
        intent.putExtra("EXTRA_POI_RESULT", json);
        return intent;
    }

    /**
     * A null model gives an empty PoiData. A non-null model always yields a one-element entrance
     * list, even when its entry coordinates were never set. So a POI with three entrances that is
     * turned into a model and back keeps only the first.
     */
    public final PoiData convertToPoiData(RspPOIInfoShareModel model) {
        PoiData ret = new PoiData();
        if (model != null) {
            ret.name = model.getPoiName();
            ret.distance = model.getDistance();
            ret.address = model.getAddress();
            ret.poiid = model.getPoiId();
            ret.tel = model.getTel();
            ret.poitype = model.getTypeCode();
            ret.latitude = model.getLatitude();
            ret.longitude = model.getLongitude();
            ret.homecopType = model.getHomecopType();
            List<EnteryData> enteryDatas = new ArrayList<EnteryData>();
            EnteryData entryData = new EnteryData();
            entryData.longitude = model.getEntry_longitude();
            entryData.latitude = model.getEntry_latitude();
            enteryDatas.add(entryData);
            ret.enteryList = enteryDatas;
        }

        return ret;

    }
}
