/*
 * Converts between the car team JSON array and CarTeamInfo objects. parse reads every element,
 * fills absent fields with defaults, and returns null for any message that is not an array of
 * objects. encode writes the same five keys back.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The car team message: a JSON array of cars (userId, nickName, lon, lat, heading), read from a
 * client and written again for the engine.
 */
public class CarTeamParser {
    /**
     * Null when the message is not a JSON array.
     */
    public static CarTeamInfo[] parse(String message) {
        try {
            JSONArray array = new JSONArray(message);
            // Sized up front; if any element is not an object, getJSONObject throws and the whole
            // message is rejected instead of part of it being returned.
            CarTeamInfo[] infos = new CarTeamInfo[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                CarTeamInfo info = new CarTeamInfo();
                // A missing key gives an empty string, 0.0 or 0, so a car with no position sits at
                // lon 0, lat 0.
                info.userId = item.optString("userId");
                info.nickName = item.optString("nickName");
                info.lon = item.optDouble("lon", 0);
                info.lat = item.optDouble("lat", 0);
                info.heading = item.optInt("heading");
                infos[i] = info;
            }
            // An empty array gives an empty, non-null array; only a failure gives null.
            return infos;
        } catch (JSONException | NullPointerException e) {
            Logger.log("CarTeamParser", "not a car team message: {?}", message);
            return null;
        }
    }

    public static String encode(List<CarTeamInfo> infos) {
        JSONArray array = new JSONArray();
        try {
            for (CarTeamInfo info : infos) {
                // put drops a key whose value is null, so a null userId or nickName is left out
                // instead of being written as null. A NaN lon or lat throws.
                array.put(new JSONObject().put("userId", info.userId).put("nickName", info.nickName)
                        .put("lon", info.lon).put("lat", info.lat).put("heading", info.heading));
            }
        } catch (JSONException e) {
            // A failure stops the loop, but the cars already put are still returned in the string.
            Logger.log("CarTeamParser", "encode failed", e);
        }
        return array.toString();
    }
}
