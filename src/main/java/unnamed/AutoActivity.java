/*
 * Binds each map activity to AutoAppContext from onCreate until onDestroy and signals that an
 * activity was created.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's map activities: binds the activity to AutoAppContext while it lives.
 */
public class AutoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before the notification, so listeners reached through
        // notifyActivityCreated can already read this activity.
        AutoAppContext.getInstance().bindActivity(this);
        AutoAppContext.getInstance().notifyActivityCreated();
    }

    @Override
    protected void onDestroy() {
        // Releases only if this instance is still the bound one. A newer activity that bound
        // itself in its own onCreate stays bound when an older one is destroyed.
        if (AutoAppContext.getInstance().getActivity() == this) {
            AutoAppContext.getInstance().releaseActivity();
        }
        super.onDestroy();
    }
}
