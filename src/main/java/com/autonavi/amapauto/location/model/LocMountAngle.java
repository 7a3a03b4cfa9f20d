/*
 * A fresh object has isValid false and all angles 0.0, so a zero angle alone does not mean a
 * measured one.
 */
package com.autonavi.amapauto.location.model;

/**
 * The mounting angles of the head unit, for dead reckoning, in degrees; isValid tells a measured
 * or configured angle from an unknown one. The default channel supplies none.
 */
public class LocMountAngle {
    public boolean isValid;
    public double yaw;
    public double pitch;
    public double roll;
}
