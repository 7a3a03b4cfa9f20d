/*
 * A single shared instance holding a path string, which stays null until setPath runs.
 */
package com.autonavi.amapauto.framework;

/**
 * Where the start-up accelerator writes its diagnostics.
 */
public class TurboDiagnose {
    public static final TurboDiagnose INSTANCE = new TurboDiagnose();
    public String path;

    public static TurboDiagnose getInstance() {
        return INSTANCE;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
