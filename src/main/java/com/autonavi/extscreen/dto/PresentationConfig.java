package com.autonavi.extscreen.dto;

/**
 * How the map is shown on an external screen.
 */
public class PresentationConfig {
}
