/*
 * Keeps an RTK navigation file current and loads it into the native Core. When setup() finds no
 * update in the last 30 minutes, it fetches a "name;checksum" list. It then downloads the named
 * file into the app's files directory, or reuses a local copy whose checksum matches. Only a later
 * setup() call hands that path to Core. Network results are posted to the shared handler, so
 * paths, timestamps and flags change on that thread. The busy flag serialises all of this: setup()
 * sets it, and it is cleared once a verified file is adopted, after a load attempt, after an
 * exception below the limit, or by release().
 */
package com.amap.location.sdk.gnss;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.amap.location.common.file.FileUtils2;
import com.amap.location.common.log.LogUtils;
import com.amap.location.common.network.HttpRequest;
import com.amap.location.security.Core;
import com.amap.location.sdk.util.FileVerifier;
import com.amap.location.sdk.util.HttpDownloader;

import java.io.File;
import java.io.IOException;

/**
 * 管理星历文件的下载与 RTK 导航初始化
 */
public class RtkNavManager {

    public Handler handler;
    public Context context;
    public String satellitePath;


    public final int stateIdle = 0;
    public final int stateLoaded = 1;

    /**
     * Guards against overlapping refresh cycles; while it is true, setup() returns at once.
     */
    public boolean busy = false;
    /**
     * Holds Core.setupRTKnav's return value; isReady() is true only when that value equals
     * stateLoaded (1).
     */
    public int state = stateIdle;
    /**
     * Wall-clock time of the last file adoption; a value of 0 forces a list fetch on the next
     * setup().
     */
    public long lastUpdateMs = 0;
    public final int maxFailures = 3;
    /**
     * Counts exceptions in setup(); once it reaches maxFailures, busy is left set, so setup() does
     * nothing until release(); release() does not reset this count.
     */
    public int failures = 0;

    public RtkNavManager(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * Reuses an existing file if its checksum verifies, otherwise starts an asynchronous download.
     * The directory listing is taken first so the apply task can delete files that predate this
     * download. If the directory cannot be created, or the name resolves outside it, this returns
     * with busy still set.
     */
    private void downloadSatelliteFile(final String satelliteName, String checksum) {
        String cacheDir = context.getFilesDir().getAbsoluteFile() + "/rtk/statellites/";
        final File dirFile = new File(cacheDir);
        final File files[];
        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) {
                return;
            } else {
                files = dirFile.listFiles();
            }
        } else {
            files = dirFile.listFiles();
        }

        final File filePath = new File(dirFile, satelliteName);
        // Rejects names such as "../x" from the list response, which would resolve outside the
        // cache directory.
        if (!isInsideDir(dirFile, filePath)) {
            return;
        }
        // Adopting the local copy clears busy without any network call.
        if (filePath.exists() && FileVerifier.verify(filePath, checksum)) {
            // 已下载完成，不再重复下载
            ModelConfig.satelliteName = satelliteName;
            satellitePath = filePath.getAbsolutePath();
            lastUpdateMs = System.currentTimeMillis();
            busy = false;
            return;
        }

        HttpRequest request = new HttpRequest();
        request.url = ModelConfig.satelliteUrl + satelliteName;
        HttpDownloader.getInstance().execute(request, filePath.getAbsolutePath(), new SatelliteFileCallback(this, filePath, checksum, satelliteName, files));
    }

    /**
     * Compares canonical paths, so "." and ".." are resolved. The appended separator stops a
     * sibling such as ".../statellites2/f" from passing as inside ".../statellites". Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Once CR and LF are removed, the body must be exactly "name;checksum". For example,
     * "nav.bin;ab12\r\n" gives name "nav.bin" and checksum "ab12". A non-1 code, a null body or
     * any other column count does nothing and leaves busy set.
     */
    private void fetchFileList() {
        HttpRequest request = new HttpRequest();
        request.url = ModelConfig.satelliteListUrl;
        HttpDownloader.getInstance().execute(request, new HttpDownloader.TextCallback() {
            @Override
            public void onResult(final int code, final int netType, final String result, Throwable e) {
                // Parsing and the download start run on the handler thread, the same thread as the
                // other result tasks.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 1 && result != null) {
                            String lines = result.replaceAll("\\r|\\n", "").trim();
                            String columns[] = lines.split(";");
                            if (columns.length == 2) {
                                downloadSatelliteFile(columns[0], columns[1]);
                            }
                        }
                    }
                });
            }
        });
    }

    public boolean isReady() {
        return state == stateLoaded;
    }

    // 需要确保失败以后也不会再尝试下载
    public void setup() {
        try {
            if (busy) {
                return;
            }
            busy = true;
            long ts = System.currentTimeMillis();
            // 距上次更新星历超过30分钟，重新获取文件列表
            if (ts - lastUpdateMs > 1800000L) {
                fetchFileList();
                // Returns with busy still set; the download path clears it, and the load itself
                // waits for a later call inside the 30-minute window.
                return;
            }
            // A load is attempted whenever state isn't stateLoaded and a path exists, so any other
            // setupRTKnav result is retried on every call inside the window.
            if (state != stateLoaded && !TextUtils.isEmpty(satellitePath)) {
                Core.cleanupRTKnav();
                state = Core.setupRTKnav(satellitePath);
            }
            busy = false;
        } catch (Exception e) {
            // With maxFailures at 3, the first two exceptions let setup() run again, and the third
            // keeps busy true.
            failures += 1;
            if (failures >= maxFailures) {
                busy = true;
            } else {
                busy = false;
            }
            // 星历文件加载失败不上报错误信息
            LogUtils.error("gnssalgo", "setup erorr" + Log.getStackTraceString(e));
        }
    }

    /**
     * Zeroing lastUpdateMs makes the next setup() fetch the list again. Core is cleaned only if
     * the last setupRTKnav result was non-zero, and cleanup exceptions are ignored so state still
     * returns to idle.
     */
    public void release() {
        lastUpdateMs = 0;
        busy = false;
        if (state != stateIdle) {
            try {
                Core.cleanupRTKnav();
            } catch (Exception e) {

            }
        }
        state = stateIdle;
    }

    /**
     * Carries the target file, expected checksum, name and pre-download listing from
     * downloadSatelliteFile to the apply task.
     */
    public class SatelliteFileCallback extends HttpDownloader.FileCallback {
        private final RtkNavManager manager;
        private final File target;
        private final String checksum;
        private final String fileName;
        private final File[] files;

        SatelliteFileCallback(RtkNavManager manager, File target, String checksum, String fileName, File[] files) {
            this.manager = manager;
            this.target = target;
            this.checksum = checksum;
            this.fileName = fileName;
            this.files = files;
        }

        @Override
        public void onResult(final int code, final int netType, final Throwable e) {
            // Verification and field updates are deferred to the handler thread.
            handler.post(new SatelliteFileApplyTask(this, code));
        }
    }

    public class SatelliteFileApplyTask implements Runnable {
        private final SatelliteFileCallback callback;
        private final int code;

        public SatelliteFileApplyTask(SatelliteFileCallback callback, int code) {
            this.callback = callback;
            this.code = code;
        }

        @Override
        public void run() {
            // A failed download or a checksum mismatch changes nothing, so busy stays set.
            if (code == 1) {
                if (FileVerifier.verify(callback.target, callback.checksum)) {
                    ModelConfig.satelliteName = callback.fileName;
                    callback.manager.satellitePath = callback.target.getAbsolutePath();
                    callback.manager.lastUpdateMs = System.currentTimeMillis();
                    // Resetting state to stateIdle (0) makes the next setup() call
                    // Core.setupRTKnav with the new path.
                    callback.manager.state = 0;
                    // 删除下载前目录中已有的文件
                    if (callback.files != null) {
                        for (File f : callback.files) {
                            // A file downloaded again to its old path is the new one.
                            if (!f.getAbsolutePath().equals(callback.target.getAbsolutePath())) {
                                FileUtils2.delete(f);
                            }
                        }
                    }
                    callback.manager.busy = false;
                }
            }
        }
    }

}
