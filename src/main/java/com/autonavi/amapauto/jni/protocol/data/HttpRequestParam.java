/*
 * Two strings; toString prints both, the whole body included, for example
 * HttpRequestParam{url=null, bodyContent=null} when unset.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * An HTTP request a channel builds for the last-kilometre service: where it goes and its body.
 */
public class HttpRequestParam {
    public String url;
    public String bodyContent;

    @Override
    public String toString() {
        return "HttpRequestParam{url=" + url + ", bodyContent=" + bodyContent + "}";
    }
}
