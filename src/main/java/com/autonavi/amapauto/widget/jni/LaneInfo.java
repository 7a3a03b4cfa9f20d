package com.autonavi.amapauto.widget.jni;

/**
 * Lane guidance of the current road, handed to a channel's cluster display. The default channel supplies none.
 */
public class LaneInfo {
}
