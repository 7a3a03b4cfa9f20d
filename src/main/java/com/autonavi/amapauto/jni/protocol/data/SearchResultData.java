/*
 * The list starts empty, so an answer with no places found has zero entries rather than null.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's answer to a search: the places found.
 */
public class SearchResultData extends ALResponeData {
    public List<PoiData> poiList = new ArrayList<>();
}
