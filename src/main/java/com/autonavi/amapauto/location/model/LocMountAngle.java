package com.autonavi.amapauto.location.model;

/**
 * The mounting angles of the head unit, for dead reckoning. The default channel supplies none.
 */
public class LocMountAngle {
}
