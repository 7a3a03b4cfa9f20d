/*
 * Turns a font result into listener calls. A null result counts as error code 1, code 0 reports
 * the typeface, and any other code goes to onError.
 */
package app.font;

import android.os.Handler;

import res.FontResources.FontResultListener;

public final class FontResultCallback implements BackgroundExecutor.ResultReceiver<FontProvider.FontResult> {
    public final FontResultListener listener;
    public final Handler handler;

    public FontResultCallback(FontResultListener listener) {
        this.listener = listener;
        this.handler = null;
    }

    @Override
    public final void onResult(FontProvider.FontResult result) {
        if (result == null) {
            // The handler passed on is the field, which the constructor always sets to null.
            listener.onError(1, handler);
            return;
        }

        int resultCode = result.resultCode;
        if (resultCode == 0) {
            listener.onSuccess(result.typeface, handler);
        } else {
            listener.onError(resultCode, handler);
        }
    }
}
