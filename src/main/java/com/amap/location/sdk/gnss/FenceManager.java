/*
 * Keeps a list of fences downloaded from a configured URL and answers whether a location lies in
 * one. ensureLoaded starts a download into a timestamped file under the app's files directory. The
 * completion work is posted to the supplied Handler, which parses that file and, on success,
 * deletes the files that were there before. The list is guarded by a read-write lock: parsing
 * appends under the write lock and checkLocation reads under the read lock. The blocked flag set
 * by setBlocked changes what checkLocation reports.
 */
package com.amap.location.sdk.gnss;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import com.amap.location.common.network.HttpRequest;
import com.amap.location.common.util.FileUtils2;
import com.amap.location.sdk.net.HttpDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenceManager {
    public final ReentrantReadWriteLock lock;
    public List<FenceArea> fences;
    public boolean loaded;
    public FenceArea currentFence;
    public boolean blocked;
    public Handler handler;
    public Context context;

    public FenceManager(Handler handler, Context context) {
        this.lock = new ReentrantReadWriteLock();
        this.fences = new ArrayList<>();
        this.loaded = false;
        this.handler = handler;
        this.context = context;
    }

    public FenceArea getCurrentFence() {
        return currentFence;
    }

    public void ensureLoaded() {
        // loaded becomes true as soon as the download is started rather than when it finishes, so
        // later calls do not start another download.
        if (!loaded) {
            loadFences();
            loaded = true;
        }
    }

    public void loadFences() {
        final String absolutePath = context.getFilesDir().getAbsoluteFile() + "/rtk/fences/";
        final File dir = new File(absolutePath);

        // If the directory neither exists nor can be created, no download is attempted.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }

        // The listing is taken before the new file exists, so the freshly downloaded file is never
        // among those deleted afterwards.
        final File[] existing = dir.listFiles();
        final String newFileName = "fences_" + System.currentTimeMillis() + ".txt";
        final File newFile = new File(dir, newFileName);

        HttpRequest request = new HttpRequest();
        request.url = ModelConfig.FENCE_URL;

        HttpDownloader.getInstance().download(request, newFile.getAbsolutePath(),
                new HttpDownloader.FileCallback() {
                    @Override
                    public void onComplete(final int status, final int code, Throwable e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // on success, replace the previously stored fence files
                                if (status == 1) {
                                    // Old files are removed only when parseFences returns true; on
                                    // a failed parse they are kept alongside the new file.
                                    String json = FileUtils2.readFileToString(newFile);
                                    if (parseFences(json)) {
                                        if (existing != null) {
                                            for (File file : existing) {
                                                FileUtils2.deleteFile(file);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Returns true only when the location is in a fence and blocked is false; the first matching
     * fence in list order becomes currentFence. Outside every fence, blocked is reset to false, so
     * entering a fence again reports true until setBlocked(true) is called.
     */
    public boolean checkLocation(Location location) {
        try {
            lock.readLock().lock();
            int i = 0;
            while (i < this.fences.size()) {
                if (this.fences.get(i).contains(location)) {
                    this.currentFence = this.fences.get(i);
                    boolean wasBlocked = this.blocked;
                    return !wasBlocked;
                }
                i++;
            }
            this.blocked = false;
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    public boolean hasFences() {
        return this.fences.size() > 0;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Expects a JSON array of objects, each carrying a Base64 fence record under the key "fence".
     * Records rejected by FenceArea.parseFence are skipped. An unparsable array or a non-object
     * element makes the call return false.
     */
    private boolean parseFences(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        lock.writeLock().lock();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = (JSONObject) array.get(i);
                String encoded = obj.optString("fence", null);

                FenceArea fence = FenceArea.parseFence(encoded);
                if (fence != null) {
                    fences.add(fence);
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            lock.writeLock().unlock();
        }
        return true;
    }
}
