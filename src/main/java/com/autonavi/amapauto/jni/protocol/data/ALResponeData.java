/*
 * Plain result fields shared by the answer types that extend it, which add their own fields.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * The engine's answer to a protocol request: its result code and success, and, for the new JSON
 * protocol, the answer as JSON (a JsonHeader with the model under "data").
 */
public class ALResponeData {
    public int requestId;
    public int resultCode;
    public boolean isSuccessed;
    public boolean isNewJsonResult;
    public String jsonString;
}
