/*
 * NaviVoiceCallback implementation that only logs each voice request under one adapter tag and
 * performs no action. shareByMap is the only request it reports as handled by returning true. The
 * favorite, search, nearby, along-route, avoid-place, setting and show-on-map requests all return
 * false, and onGetMapShareState returns nothing.
 */
package unnamed;

public class NaviVoiceAdapter implements NaviVoiceCallback {
    @Override
    public void onGetMapShareState(int status) {
        Logger.log("TAG_ADAPTER", "NaviVoice onGetMapShareState " + status, new Object[0]);
    }

    @Override
    public boolean shareByMap(String key) {
        Logger.log("TAG_ADAPTER", "NaviVoice shareByMap " + key, new Object[0]);
        // True is returned although no sharing is carried out.
        return true;
    }

    @Override
    public boolean searchPoiFavorite(int type, int requestCode) {
        Logger.log("TAG_ADAPTER", "NaviVoice searchPoiFavorite type:" + type + " requestCode:" + requestCode, new Object[0]);
        // Each request from here on returns false.
        return false;
    }

    @Override
    public boolean setAvoidPlace(String place) {
        Logger.log("TAG_ADAPTER", "NaviVoice setAvoidPlace parameters:" + place, new Object[0]);
        return false;
    }

    @Override
    public boolean searchPoi(String keyword, int requestCode) {
        Logger.log("TAG_ADAPTER", "{?} searchPoi parameters:{?}  requestCode:{?}" + "NaviVoice" + keyword + requestCode, new Object[0]);
        return false;
    }

    @Override
    public boolean searchPoiNearby(String nearby, int code) {
        Logger.log("TAG_ADAPTER", "NaviVoice searchPoiNearby parameters:" + nearby + " requestCode:" + code, new Object[0]);
        return false;
    }

    @Override
    public boolean searchPoiAlongRoute(String route, int code) {
        Logger.log("TAG_ADAPTER", "NaviVoice searchPoiAlongRoute parameters:" + route + " requestCode:" + code, new Object[0]);
        return false;
    }

    @Override
    public boolean settingOption(String option) {
        Logger.log("TAG_ADAPTER", "NaviVoice settingOption parameters:" + option, new Object[0]);
        return false;
    }

    @Override
    public boolean showOnMap(String xy) {
        Logger.log("TAG_ADAPTER", "NaviVoice showOnMap parameters:" + xy, new Object[0]);
        return false;
    }
}
