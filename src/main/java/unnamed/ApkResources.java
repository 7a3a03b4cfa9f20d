/*
 * Looks up resource values through the context held by AutoAppContext, using one shared instance.
 */
package unnamed;

import android.content.Context;

/**
 * Reads the app's own resources through the application context.
 */
public class ApkResources {
    public static final ApkResources INSTANCE = new ApkResources();

    public static ApkResources getInstance() {
        return INSTANCE;
    }

    public int getInteger(int id) {
        // The context is fetched on each call, so it must be set before the first lookup; an
        // unknown id makes getInteger throw Resources.NotFoundException.
        Context context = AutoAppContext.getInstance().getContext();
        return context.getResources().getInteger(id);
    }
}
