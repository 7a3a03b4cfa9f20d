/*
 * Static registry that holds the SurfaceManager, map view adapter, logger, JNI context and
 * string-pair config, which other classes in this package read through its getters. Each setter
 * replaces the stored reference, so the setters must run before any getter's result is used.
 */
package com.autonavi.eaglet.surfaceMng;

import android.app.Application;

import androidx.annotation.Keep;

import unnamed.JniContext;
import unnamed.Logger;
import unnamed.MapViewAdapter;
import unnamed.StringPairOps;
import unnamed.SurfaceManager;

@Keep
public class Adapter {

	public static SurfaceManager smManager;
	public static MapViewAdapter mMapViewAdapter;
	public static Logger mLogger;
	public static JniContext mJniContext;
	public static StringPairOps mTurboConfig;

	public static SurfaceManager getManager() {
		return smManager;
	}

	public static MapViewAdapter MapViewAdapter() {
		return mMapViewAdapter;
	}

	public static Logger Logger() {
		return mLogger;
	}

	public static JniContext JNIContext() {
		return mJniContext;
	}

	public static StringPairOps TurboConfig() {
		return mTurboConfig;
	}

	public static void setManager(SurfaceManager manager) {
		smManager = manager;
	}

	public static void setMapViewAdapter(MapViewAdapter mapViewAdapter) {
		mMapViewAdapter = mapViewAdapter;
	}

	public static void setLogger(Logger logger) {
		mLogger = logger;
	}

	public static void setTurboConfig(StringPairOps turboConfig) {
		mTurboConfig = turboConfig;
	}

	public static void setJNIContext(JniContext mapContext) {
		mJniContext = mapContext;
	}

	/**
	 * Delegates to the JNI context, so setJNIContext must have been called first.
	 */
	public static Application getApplication() {
		return JNIContext().getApplication();
	}
}
