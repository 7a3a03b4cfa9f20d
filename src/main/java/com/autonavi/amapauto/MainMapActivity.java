/*
 * Shows a MapSurfaceView as the whole content. Any intent that carries a data URI, whether at
 * creation or as a new intent, goes to the app context's intent dispatch.
 */
package com.autonavi.amapauto;

import android.content.Intent;
import android.os.Bundle;

import unnamed.AutoActivity;
import unnamed.AutoAppContext;

/**
 * The map screen: the engine draws the map into its MapSurfaceView. An androidauto:// link that
 * opens it is handed on to the app's link handling.
 */
public class MainMapActivity extends AutoActivity {
    public MapSurfaceView mapSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapSurfaceView = new MapSurfaceView(this);
        setContentView(mapSurfaceView);
        handleLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest link, since onNewIntent does not
        // replace it by itself.
        setIntent(intent);
        handleLink(intent);
    }

    public void handleLink(Intent intent) {
        if (intent != null && intent.getData() != null) {
            AutoAppContext.getInstance().dispatchIntent(intent);
        }
    }
}
