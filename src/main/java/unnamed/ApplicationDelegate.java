/*
 * Holds the host Application and the start bundle for a delegate, and receives the host's
 * lifecycle calls. Every hook here is empty except attachBaseContext, so a sub-class overrides
 * only the ones it needs. attachBaseContext must run before any code reads baseContext, because
 * the field stays null until then.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Base of the application delegate that MapApplicationProxy builds by reflection. The proxy is the
 * Android Application; the delegate receives its lifecycle calls and the start bundle.
 */
public class ApplicationDelegate {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final Application hostApplication;
    public final Bundle bundle;
    /**
     * Null until attachBaseContext runs; a later call replaces the earlier context.
     */
    public Context baseContext;

    public ApplicationDelegate(Application application, Bundle bundle) {
        this.hostApplication = application;
        this.bundle = bundle;
    }

    public Application getHostApplication() {
        return hostApplication;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void attachBaseContext(Context context) {
        baseContext = context;
    }

    public void onCreate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }

    public void onTerminate() {
    }

    /**
     * The delegate loads no classes of its own, so the host's loader is handed back.
     */
    public ClassLoader getClassLoader(ClassLoader hostLoader) {
        return hostLoader;
    }
}
