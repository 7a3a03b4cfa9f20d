/*
 * Rewrites the comma-separated "UiPath" setting held by a shared ConfigHelper so that its first
 * entry points to a local sysres directory. This only happens when two checks both pass: the app's
 * assets under res/sysres hold a name starting with "libcmb_", and the sysres directory under the
 * helper's base path holds one too. doConfigUiPathUpdate drives this: it takes the helper from
 * AutoManager on first use, asks the lookup method for the new first entry, and appends the
 * remaining old entries after it. The class also has a config loader that returns an empty string
 * and a native-exception hook that only logs.
 */
package com.autonavi.eaglet.startup;

import android.content.res.AssetManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.File;
import java.io.IOException;

import unnamed.AutoManager;
import unnamed.ConfigHelper;

/**
 * 该类不参与混淆,包含基础支持和定制逻辑.
 */
@Keep
public class ProjConfig {

    public static final String TAG = "ProjConfig";

    /**
     * Shared by both path methods; fetched from AutoManager on first use and reused afterwards.
     */
    public static ConfigHelper mHelper;

    /**
     * Always returns an empty string; nothing is read here.
     */
    public static String loadConfig() {
        return "";
    }

    /**
     * Logs only the throwable under tag "Activity" and always returns 0.
     */
    public static int throwNativeException(String errName, String errMsg, Throwable e) {
        Log.e("Activity", "throwNativeException " + e);

        return 0;
    }

    /**
     * 定制逻辑: 条件满足时, 用 sysres 目录替换 UiPath 的第一项
     */
    public static void doConfigUiPathUpdate() {

        //空指针预防
        if (mHelper == null) {
            mHelper = AutoManager.getInstance().getHelper();
        }
        // A disabled helper leaves UiPath untouched.
        if (mHelper.isEnabled()) {
            String pathLib = handleVolvoLibPath();
            // null means no matching sysres directory was found, so UiPath keeps its original
            // first entry.
            if (pathLib != null) {
                String uiPathStr = mHelper.getString("UiPath");
                String[] uiPathKey = uiPathStr.split(",");
                StringBuffer sb = new StringBuffer();
                // pathLib already ends with the comma that separates it from entry 1.
                sb.append(pathLib);
                // Starting at index 1 drops the original first entry; e.g. UiPath "a,b,c" with
                // prefix "/base/sysres," becomes "/base/sysres,b,c", while a single entry "a"
                // leaves just the prefix with its trailing comma.
                for (int i = 1; i < uiPathKey.length; i++) {
                    sb.append(uiPathKey[i]);
                    // Commas go only between the remaining entries, so the result has no trailing
                    // comma when at least one old entry follows the prefix.
                    if (i + 1 < uiPathKey.length) {
                        sb.append(",");
                    }
                }
                mHelper.setString("UiPath", sb.toString());
            }
        }
    }

    /**
     * Returns the absolute sysres directory under the helper's base path followed by a comma, or
     * null; the bundled asset list and the on-disk directory must each contain a libcmb_ name.
     */
    public static String handleVolvoLibPath() {
        if (mHelper == null) {
            mHelper = AutoManager.getInstance().getHelper();
        }
        mHelper.logD(TAG, "volvo resetPath begins! curTime={?}", SystemClock.elapsedRealtime());
        AssetManager mng = AutoManager.getInstance().getContext().getAssets();
        // Starts empty so an IOException from list leaves the asset check false.
        String mSupportedAbiList[] = new String[0];
        try {
            mSupportedAbiList = mng.list("res/sysres");
        } catch (IOException e) {
            e.printStackTrace();
        }

        boolean util = false;
        if (mSupportedAbiList != null && mSupportedAbiList.length > 0) {
            for (String libName : mSupportedAbiList) {
                if (libName.startsWith("libcmb_")) {
                    mHelper.logD(TAG, "volvo before resetPath, libName.startsWith(libcmd_）:{?}", (true));
                    util = true;
                    break;
                }
            }
        }

        mHelper.logD(TAG, "volvo resetPath middle ! curTime={?}", SystemClock.elapsedRealtime());
        if (util) {
            String basePath = mHelper.getBasePath();
            File sodir = new File(basePath, "sysres");
            mHelper.logD(TAG, "sodir basePath:{?}", (basePath));
            if (sodir.exists()) {
                mHelper.logD(TAG, "volvo  UiPath sodir.exists true!!");
                String[] currentLib = sodir.list();
                if (currentLib != null && currentLib.length > 0) {
                    // Returns on the first libcmb_ match; other names are only logged and the scan
                    // continues.
                    for (String libName : currentLib) {
                        if (libName.startsWith("libcmb_")) {
                            mHelper.logD(TAG, "volvo  UiPath libcmb_ true!!");
                            String curResPath = sodir.getAbsolutePath() + ",";
                            mHelper.logD(TAG, "volvo  resetPath end! curTime={?}", SystemClock.elapsedRealtime());
                            return curResPath;
                        } else {
                            mHelper.logD(TAG, "volvo  UiPath libcmb_ false!!");
                        }
                    }
                }
            } else {
                mHelper.logD(TAG, "volvo  UiPath sodir.exists false!!");
            }
            mHelper.logD(TAG, "volvo  resetPath end! curTime={?}", SystemClock.elapsedRealtime());
        }
        // Reached when either check fails or the directory is missing or empty.
        return null;
    }
}
