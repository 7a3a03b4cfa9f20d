package com.autonavi.amapauto.jni.protocol;

import com.autonavi.amapauto.jni.NativeCalls;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;

import java.util.List;

/**
 * Stand-in for the native engine's standard-protocol face: calls are recorded in NativeCalls.
 */
public class AndroidProtocolExe {
    public static void dispatchAutoStatus(int status) {
        NativeCalls.record("dispatchAutoStatus", status);
    }

    public static void nativeRequest(int requestId, String json) {
        NativeCalls.record("nativeRequest", requestId, json);
    }

    public static void nativeRequestRoute(int requestId, RouteRequestData data) {
        NativeCalls.record("nativeRequestRoute", requestId, data.dlat, data.dlon, data.dname, data.actionType);
    }

    public static void nativeSetSetting(int requestId, int type, boolean value) {
        NativeCalls.record("nativeSetSetting", requestId, type, value);
    }

    public static void nativeGoToHomeOrCopType(int requestId, int type) {
        NativeCalls.record("nativeGoToHomeOrCopType", requestId, type);
    }

    public static void nativeGetMuteState(int requestId) {
        NativeCalls.record("nativeGetMuteState", requestId);
    }

    public static void nativeOilLowRemindOpera(int requestId, int operaType, int arg1, int arg2) {
        NativeCalls.record("nativeOilLowRemindOpera", requestId, operaType, arg1, arg2);
    }

    public static void nativeSelectRoute(int requestId, int selectType, boolean startNavi) {
        NativeCalls.record("nativeSelectRoute", requestId, selectType, startNavi);
    }

    public static void nativeSetSystemFont(int requestId, List<String> paths) {
        NativeCalls.record("nativeSetSystemFont", requestId, paths);
    }

    public static void setExternalScreenMapStatus(int engineId, int mapLevel, int mapMode, int mapPosition) {
        NativeCalls.record("setExternalScreenMapStatus", engineId, mapLevel, mapMode, mapPosition);
    }
}
