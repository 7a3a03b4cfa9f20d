/*
 * A single callback taking each NMEA sentence along with its timestamp.
 */
package com.amap.location.system.gps;

/**
 * Receives the NMEA sentences of the system GPS.
 */
public interface NmeaListener {
    void onNmeaReceived(long timestamp, String nmea);
}
