/*
 * listAnswers is a raw List, so its element type is not checked; it starts empty.
 */
package com.autonavi.amapauto.jni.deviceadapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's survey result: its type, a contact and the answers (DevAdapterAnswer).
 */
public class DevAdapterSurveyResult {
    public int resultType;
    public String contact;
    public List listAnswers = new ArrayList();
}
