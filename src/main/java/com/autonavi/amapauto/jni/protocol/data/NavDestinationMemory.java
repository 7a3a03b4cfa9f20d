/*
 * Holds one remembered destination entry with plain getters and setters. The static method logs a
 * received list of entries and hands it to ChannelManager wrapped in an
 * AudioEngineParams.BuilderParam. Instances do no validation; every field may be null.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

import unnamed.AudioEngineParams;
import unnamed.ChannelManager;
import unnamed.Logger;

public class NavDestinationMemory {
    public String countryCode;
    public IconParameter iconParameter;
    public String id;
    public String locationProvider;
    public String locationType;
    public TextualDescriptionType textualDescriptionType;

    /**
     * The list is registered under the fixed key 60009 with no copying, so later changes to the
     * list are seen by whoever keeps the wrapper.
     */
    public static void jniNavDestinationMemory(List<NavDestinationMemory> list) {
        Logger.log("NavDestinationMemory", "jniNavDestinationMemory:{?}", list);
        ChannelManager.getInstance().setChannelListener(60009, new AudioEngineParams.BuilderParam(list));
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public IconParameter getIconParameter() {
        return this.iconParameter;
    }

    public String getId() {
        return this.id;
    }

    public String getLocationProvider() {
        return this.locationProvider;
    }

    public String getLocationType() {
        return this.locationType;
    }

    public TextualDescriptionType getTextualDescriptionType() {
        return this.textualDescriptionType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIconParameter(IconParameter iconParameter) {
        this.iconParameter = iconParameter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocationProvider(String locationProvider) {
        this.locationProvider = locationProvider;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setTextualDescriptionType(TextualDescriptionType textualDescriptionType) {
        this.textualDescriptionType = textualDescriptionType;
    }

    @Override
    public String toString() {
        // String fields are quoted, so a null one prints as 'null' with quotes.
        return "NavDestinationMemory{id='" + this.id + '\'' + ", countryCode='" + this.countryCode + '\'' + ", iconParameter=" + this.iconParameter + ", locationProvider='" + this.locationProvider + '\'' + ", locationType='" + this.locationType + '\'' + ", textualDescriptionType=" + this.textualDescriptionType + '}';
    }
}
