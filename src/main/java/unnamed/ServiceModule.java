/*
 * Base module that keeps the context passed to onInit for its subclasses to use later.
 */
package unnamed;

import android.content.Context;

/**
 * A module of the eaglet framework; AutoManager starts each registered module with its context.
 */
public class ServiceModule {
    /**
     * Null until onInit has run.
     */
    public Context context;

    public void onInit(Context context) {
        this.context = context;
    }
}
