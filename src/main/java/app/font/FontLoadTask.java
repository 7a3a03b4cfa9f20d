/*
 * Fetches a font in the background: it queries FontProvider with the stored request and timeout,
 * stores any returned typeface in FontProvider.cache under cacheKey, and returns the whole result
 * for receivers to inspect.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {
    public final Context context;
    public final FontRequest request;
    public final int timeout;
    public final String cacheKey;

    public FontLoadTask(Context context, FontRequest requestFactory, int timeout, String cacheKey) {
        this.context = context;
        this.request = requestFactory;
        this.timeout = timeout;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() {
        FontProvider.FontResult result;
        result = FontProvider.query(context, request, timeout);
        Typeface typeface = result.typeface;
        // Failed lookups are not cached, so a later request queries again.
        if (typeface != null) {
            FontProvider.cache.put(cacheKey, typeface);
        }
        return result;
    }
}
