/*
 * Implemented by the map side for the voice client; each search or setting call carries the
 * client's own string or code and returns a boolean result.
 */
package unnamed;

/**
 * What the voice client asks of the map: sharing, searches, settings and showing places.
 */
public interface NaviVoiceCallback {
    void onGetMapShareState(int status);

    boolean shareByMap(String key);

    boolean searchPoiFavorite(int type, int requestCode);

    boolean setAvoidPlace(String place);

    boolean searchPoi(String keyword, int requestCode);

    boolean searchPoiNearby(String nearby, int code);

    boolean searchPoiAlongRoute(String route, int code);

    boolean settingOption(String option);

    boolean showOnMap(String xy);
}
