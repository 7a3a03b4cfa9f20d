/*
 * Lazily created singleton that runs POI searches by normalising a ProviderPoi request and passing
 * it to PoiSearcher.search. Both search methods fall back from a missing my-location to the
 * request centre, and from a "0" centre coordinate to my-location. The sorted variant also turns
 * empty strings into null, passes a category code that depends on searchType and sorts type "1"
 * results by distance. Content URI strings are built once at class load from the application
 * package name.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.autonavi.iflytek.bean.Poi;
import com.autonavi.iflytek.bean.ProviderPoi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearchProvider {
    public static Object lock = new Object();
    public static volatile PoiSearchProvider instance;
    public Comparator<Poi> distanceComparator;
    /**
     * Built at class load, so AutoAppContext must already hold the application when this class is
     * first touched.
     */
    public static final String authority = AutoAppContext.getInstance().getApplication().getPackageName() + ".provider.search";
    public static final String searchPoiUriString = "content://" + authority + "/search_poi";
    public static final Uri searchPoiUri = Uri.parse(searchPoiUriString);
    public static final String cityNamePoiUri;
    public static final String homeCompanyPoiUri;
    public static final String setHomeCompanyPoiUri;

    static {
        cityNamePoiUri = "content://" + authority + "/city_name_poi";
        Uri.parse(cityNamePoiUri);

        homeCompanyPoiUri = "content://" + authority + "/home_company_poi";
        Uri.parse(homeCompanyPoiUri);

        setHomeCompanyPoiUri = "content://" + authority + "/set_home_company_poi";
        Uri.parse(setHomeCompanyPoiUri);
    }

    /**
     * Double-checked locking: the volatile field makes the instance fully constructed before other
     * threads can see it, and the lock stops two instances being created.
     */
    public static PoiSearchProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PoiSearchProvider();
                }
            }
        }
        return instance;
    }

    public void attachContext(Context context) {
    }

    public ArrayList<Poi> searchPoi(ProviderPoi providerPoi) {
        Logger.debug("TAG_ADAPTER", "{?} getSearchPoi parameters {?}", new Object[]{"NaviVoice", providerPoi.keyword});
        String centerLat = providerPoi.centerLat;
        String centerLon = providerPoi.centerLon;
        String keyword = providerPoi.keyword;
        String dev = providerPoi.dev;
        String searchType = providerPoi.searchType;
        String city = providerPoi.city;
        String maxCount = providerPoi.maxCount;
        String range = providerPoi.range;
        String sortOrder = providerPoi.sortOrder;
        String myLat = providerPoi.myLocLat;
        // A null value or the literal string "null" (any case) means no own location, so the
        // centre is used instead.
        if (myLat == null || "null".equalsIgnoreCase(myLat)) {
            myLat = centerLat;
        } else {
            myLat = providerPoi.myLocLat;
        }
        String myLon = providerPoi.myLocLon;
        if (myLon == null || "null".equalsIgnoreCase(myLon)) {
            myLon = centerLon;
        } else {
            myLon = providerPoi.myLocLon;
        }
        // 中心点无效时改用当前位置
        if ("0".equalsIgnoreCase(centerLat) || "0".equalsIgnoreCase(centerLon)) {
            centerLat = myLat;
            centerLon = myLon;
        }
        Logger.debug("TAG_ADAPTER", "keyword=" + keyword + ",myLoclat=" + myLat + ",myLoclon=" + myLon + ",dev=" + dev + ",searchType=" + searchType + ",city=" + city + ",maxCount=" + maxCount + ",range=" + range + ",centerLat=" + centerLat + ",centerLon=" + centerLon + ",sortOrder=" + sortOrder, new Object[0]);
        // dev, range and sortOrder go only to the log line above; the call receives keyword,
        // centre, city, maxCount and searchType, with every later argument null.
        ArrayList result = PoiSearcher.search(keyword, centerLat, centerLon, city, maxCount, searchType, null, null, null, null, null, null);
        return result;
    }

    public ArrayList<Poi> searchPoiSorted(ProviderPoi providerPoi) {

        Logger.debug("TAG_ADAPTER", "{?} getSearchPoi parameters {?}", new Object[]{"NaviVoice", providerPoi.keyword});
        String centerLat = providerPoi.centerLat;
        String centerLon = providerPoi.centerLon;
        String keyword = providerPoi.keyword;
        String dev = providerPoi.dev;
        String searchType = providerPoi.searchType;
        String city = providerPoi.city;
        String maxCount = providerPoi.maxCount;
        String range = providerPoi.range;
        String sortOrder = providerPoi.sortOrder;

        // An empty city, keyword or range becomes null; a null value stays null.
        city = (city != null && "".equals(city)) ? null : city;
        keyword = (keyword != null && "".equals(keyword)) ? null : keyword;
        range = (range != null && "".equals(range)) ? null : range;
        String myLat = providerPoi.myLocLat;
        if (myLat == null || "null".equalsIgnoreCase(myLat)) {
            myLat = centerLat;
        } else {
            myLat = providerPoi.myLocLat;
        }
        String myLon = providerPoi.myLocLon;
        if (myLon == null || "null".equalsIgnoreCase(myLon)) {
           myLon = centerLon;
        } else {
            myLon = providerPoi.myLocLon;
        }
        // 中心点无效时改用当前位置
        if ("0".equalsIgnoreCase(centerLat) || "0".equalsIgnoreCase(centerLon)) {
            // dev is set to "1" only when the centre has been replaced by my location.
            dev = "1";
            centerLat = myLat;
            centerLon = myLon;
        }
        Logger.debug("TAG_ADAPTER", "keyword=" + keyword + ",myLoclat=" + myLat + ",myLoclon=" + myLon + ",dev=" + dev + ",searchType=" + searchType + ",city=" + city + ",maxCount=" + maxCount + ",range=" + range + ",centerLat=" + centerLat + ",centerLon=" + centerLon + ",sortOrder=" + sortOrder + ",SEARCH_POI_ONBOARD_URI=" + searchPoiUri, new Object[0]);
        // The seventh argument is "5002" when searchType is "1" and "5001" for any other value,
        // including null.
        ArrayList searchResults = PoiSearcher.search(keyword, centerLat, centerLon, city, maxCount, searchType, "1".equals(searchType) ? "5002" : "5001", null, null, null, null, null);
        // Only type "1" results are sorted; a null or empty list is returned unchanged.
        if (searchResults != null && searchResults.size() > 0 && "1".equalsIgnoreCase(searchType)) {
            Collections.sort(searchResults, getDistanceComparator());
        }
        return searchResults;
    }

    /**
     * Created on first use and reused afterwards; it orders POIs by ascending getDistance().
     */
    public final Comparator<Poi> getDistanceComparator() {
        if (distanceComparator == null) {
            distanceComparator = new Comparator<Poi>() {
                @Override
                public int compare(Poi poi, Poi poi2) {
                    return poi.getDistance() - poi2.getDistance();
                }
            };
        }
        return distanceComparator;
    }

}
