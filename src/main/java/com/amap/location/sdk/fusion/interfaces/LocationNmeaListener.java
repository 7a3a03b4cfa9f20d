/*
 * Adapts the system NmeaListener to an abstract callback: the listener held here passes each
 * timestamp and NMEA sentence on to onNmeaStringReceived, which subclasses implement.
 */
package com.amap.location.sdk.fusion.interfaces;

import com.amap.location.system.gps.NmeaListener;

public abstract class LocationNmeaListener {
    public NmeaListener mAmapNmeaListener = new NmeaListener() {

        public void onNmeaReceived(long timestamp, String nmea) {
            onNmeaStringReceived(timestamp, nmea);
        }
    };

    public abstract void onNmeaStringReceived(long timestamp, String nmea);

    public NmeaListener getAmapNmeaListener() {
        return mAmapNmeaListener;
    }
}
