package com.autonavi.amapauto.location.model;

/**
 * Map-matching feedback the engine gives a channel's positioning. The default channel supplies none.
 */
public class LocMMFeedbackInfo {
}
