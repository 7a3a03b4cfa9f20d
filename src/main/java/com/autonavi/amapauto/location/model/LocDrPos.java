package com.autonavi.amapauto.location.model;

/**
 * A dead-reckoning position a channel makes from a system location. The default channel supplies none.
 */
public class LocDrPos {
}
