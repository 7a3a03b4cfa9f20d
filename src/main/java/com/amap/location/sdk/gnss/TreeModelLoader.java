/*
 * Downloads a decision-tree model as JSON text, parses it into parallel arrays and installs it
 * through ModelHolder. If the first download or parse fails, it falls back to a second model name.
 * loadModel() starts the chain, and the first result is posted to the handler as ModelApplyTask.
 * That task either installs the model or issues the fallback request, whose ModelCheckCallback
 * installs directly in the downloader callback. ModelConfig.modelState records the outcome for
 * isAvailable(), and the loading flag keeps only one chain running at a time.
 */
package com.amap.location.sdk.gnss;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.amap.location.common.network.HttpRequest;
import com.amap.location.sdk.stat.report.ErrorReporter;
import com.amap.location.sdk.util.HttpDownloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器加载树模型，并解析
 */
public class TreeModelLoader {

    public final int stateIdle = 0;
    public final int stateLoading = 1;
    public final int stateReady = 2;

    /**
     * Set when a chain starts and cleared at each of its three end points: primary success,
     * fallback failure and fallback success.
     */
    public boolean loading = false;
    /**
     * Name of the last installed model, primary or fallback; loadModel() compares requested names
     * against it.
     */
    public String modelName = "";
    public Handler handler;

    /**
     * These arrays are passed as one set to ModelHolder.setModel after a successful parse.
     */
    public int[] leftChilds;
    public int[] rightChilds;
    public int[] indices;
    public int[] classes;
    public double[] thresholds;

    public TreeModelLoader(Handler handler) {
        this.handler = handler;
    }

    public class ModelDownloadCallback extends HttpDownloader.TextCallback {
        private final TreeModelLoader loader;
        private final String modelName;
        /**
         * Name tried when the primary model fails; the same request object is reused for it.
         */
        private final String fallbackName;
        private final HttpRequest request;

        ModelDownloadCallback(TreeModelLoader loader, String modelName, String fallbackName, HttpRequest request) {
            this.loader = loader;
            this.modelName = modelName;
            this.fallbackName = fallbackName;
            this.request = request;
        }

        @Override
        public void onResult(final int code, final int netType, final String result, final Throwable e) {
            // Applying is posted to the handler, so parsing and installation happen on that
            // thread.
            handler.post(new ModelApplyTask(this, code, result));
        }
    }

    public class ModelApplyTask implements Runnable {
        private final ModelDownloadCallback downloadCallback;
        private final int code;
        private final String text;

        public ModelApplyTask(ModelDownloadCallback downloadCallback, int code, String text) {
            this.downloadCallback = downloadCallback;
            this.code = code;
            this.text = text;
        }

        @Override
        public void run() {
            // A one-element array, so ModelCheckCallback can write the fallback's setModel result
            // into it.
            final int[] states = {0};
            // Code 1 is the downloader's success value; any other code, or text that does not
            // parse, switches to the fallback model.
            if (code == 1 && downloadCallback.loader.parseModel(text)) {
                states[0] = ModelHolder.setModel(downloadCallback.modelName, downloadCallback.loader.leftChilds, downloadCallback.loader.rightChilds, downloadCallback.loader.thresholds, downloadCallback.loader.indices, downloadCallback.loader.classes);
                // A non-zero setModel result is stored as the state unchanged, while 0 becomes
                // stateReady (2). For example, 0 gives 2, which makes isAvailable() true.
                if (states[0] != 0) {
                    ModelConfig.modelState = states[0];
                } else {
                    ModelConfig.modelState = TreeModelLoader.this.stateReady;
                }

                downloadCallback.loader.modelName = downloadCallback.modelName;
                downloadCallback.loader.loading = false;
            } else {
                // 下载失败，改为下载备用模型
                String url = ModelConfig.modelUrl + downloadCallback.fallbackName + ".txt";
                downloadCallback.request.url = url;
                // The fallback's result is handled by ModelCheckCallback without going through the
                // handler.
                HttpDownloader.getInstance().execute(downloadCallback.request, new ModelCheckCallback(this, states));
            }
        }
    }

    public class ModelCheckCallback extends HttpDownloader.TextCallback {
        private final ModelApplyTask applyTask;
        private final int[] result;

        public ModelCheckCallback(ModelApplyTask applyTask, int[] result) {
            this.applyTask = applyTask;
            this.result = result;
        }

        @Override
        public void onResult(int code, int netType, String text, Throwable e) {
            // Neither model came and parsed: none is installed, so the state goes back to idle
            // and the name stays.
            if (code != 1 || !applyTask.downloadCallback.loader.parseModel(text)) {
                ModelConfig.modelState = TreeModelLoader.this.stateIdle;
                applyTask.downloadCallback.loader.loading = false;
                return;
            }
            // Installed under the fallback name, which later loadModel() calls then compare
            // against.
            result[0] = ModelHolder.setModel(applyTask.downloadCallback.fallbackName, applyTask.downloadCallback.loader.leftChilds, applyTask.downloadCallback.loader.rightChilds, applyTask.downloadCallback.loader.thresholds, applyTask.downloadCallback.loader.indices, applyTask.downloadCallback.loader.classes);
            if (result[0] != 0) {
                ModelConfig.modelState = result[0];
            } else {
                ModelConfig.modelState = TreeModelLoader.this.stateReady;
            }
            applyTask.downloadCallback.loader.loading = false;
            applyTask.downloadCallback.loader.modelName = applyTask.downloadCallback.fallbackName;
        }
    }

    /**
     * Only the primary name is requested here; the fallback name travels in the callback.
     */
    private void downloadModel(String fallbackName, String modelName) {
        HttpRequest request = new HttpRequest();
        request.url = ModelConfig.modelUrl + modelName + ".txt";
        HttpDownloader.getInstance().execute(request, new ModelDownloadCallback(this, modelName, fallbackName, request));
    }

    /**
     * Skips when the state is not idle and either requested name equals the installed one.
     * Otherwise it starts a chain, unless one is already running, in which case the call is
     * dropped rather than queued.
     */
    public void loadModel(String fallbackName, String modelName) {
        // 同一模型已加载过则不再加载
        if (ModelConfig.modelState != stateIdle) {
            if (modelName.equals(this.modelName) || fallbackName.equals(this.modelName)) {
                return;
            }
        }
        if (!loading) {
            loading = true;
            downloadModel(fallbackName, modelName);
        }
    }

    /**
     * Only states 2 and 1 count, so any other non-zero setModel result leaves the model
     * unavailable.
     */
    public boolean isAvailable() {
        return ModelConfig.modelState == stateReady || ModelConfig.modelState == stateLoading;
    }

    /**
     * Needs all six arrays. A missing key or bad JSON is reported through ErrorReporter and
     * returns false, which callers treat like a failed download. The featureflag array goes to
     * ModelConfig.featureFlags, not to this loader.
     */
    private boolean parseModel(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        try {
            JSONObject model = new JSONObject(result);
            // Fields are assigned one by one, so a failure at a later key leaves the earlier ones
            // already replaced from this text.
            this.leftChilds = toIntArray(model.getJSONArray("leftChilds"));
            this.rightChilds = toIntArray(model.getJSONArray("rightChilds"));
            this.indices = toIntArray(model.getJSONArray("indices"));
            this.classes = toIntArray(model.getJSONArray("classes"));
            this.thresholds = toDoubleArray(model.getJSONArray("thresholds"));
            ModelConfig.featureFlags = toIntArray(model.getJSONArray("featureflag"));
            return true;
        } catch (Exception e) {
            ErrorReporter.report(100225, ("model load error:" + Log.getStackTraceString(e)).getBytes());
        }
        return false;
    }

    /**
     * A null array gives null. An element that getInt cannot read ends the loop, leaving that slot
     * and the remaining slots at 0.
     */
    private int[] toIntArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        int[] ret = null;
        try {
            ret = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                ret[i] = array.getInt(i);
            }
        } catch (JSONException e) {
        }
        return ret;
    }

    /**
     * Works the same way as toIntArray, but for doubles.
     */
    private double[] toDoubleArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        double[] ret = null;
        try {
            ret = new double[array.length()];
            for (int i = 0; i < array.length(); i++) {
                ret[i] = array.getDouble(i);
            }
        } catch (JSONException e) {
        }
        return ret;
    }
}
