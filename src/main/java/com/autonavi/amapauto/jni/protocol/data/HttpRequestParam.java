package com.autonavi.amapauto.jni.protocol.data;

public class HttpRequestParam {
}
