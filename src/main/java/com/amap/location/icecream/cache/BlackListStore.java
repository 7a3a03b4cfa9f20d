/*
 * Keeps an app blacklist as one string of '&'-separated entries under a single key in a private
 * shared-preferences file. Every public method first calls initPrefs, which opens the file on the
 * first call only and keeps it in a static field. Reads, appends and clearing are synchronized on
 * the class, and storage errors are swallowed, so reads fall back to an empty string.
 */
package com.amap.location.icecream.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class BlackListStore {

    public static SharedPreferences prefs;

    public synchronized static String getBlackList(Context context) {
        initPrefs(context);
        String blackList = "";
        try {
            blackList = prefs.getString("app_black_list", "");
        } catch (Throwable t) {

        }
        if (TextUtils.isEmpty(blackList)) {
            blackList = "";
        }
        return blackList;
    }

    public synchronized static void clearBlackList(Context context) {
        initPrefs(context);
        try {
            prefs.edit().putString("app_black_list", "").apply();
        } catch (Throwable t) {
        }
    }

    public static void initPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("location_icecream", Context.MODE_PRIVATE);
        }
    }

    public synchronized static void addToBlackList(Context context, String appKey, String addInfo) {
        initPrefs(context);
        try {
            // Each entry has the form appKey_addInfo. The first entry is stored bare and later
            // ones are joined with '&', so 'a_1' followed by 'b_2' gives 'a_1&b_2'.
            String clearKey = appKey + "_" + addInfo;
            String strKeyList = prefs.getString("app_black_list", "");
            if (TextUtils.isEmpty(strKeyList)) {
                prefs.edit().putString("app_black_list", clearKey).apply();
            } else {
                // The duplicate check is a substring test on the whole stored string, not a
                // comparison with each separate entry.
                if (!strKeyList.contains(clearKey)) {
                    String newStr = strKeyList + "&" + clearKey;
                    prefs.edit().putString("app_black_list", newStr).apply();
                }
            }
        }catch (Throwable t){

        }
    }
}
