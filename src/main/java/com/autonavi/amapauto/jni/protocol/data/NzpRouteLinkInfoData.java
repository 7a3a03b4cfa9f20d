/*
 * Wraps one path id and its list of link records, and converts itself to a JSONObject through
 * JsonMapper.
 */
package com.autonavi.amapauto.jni.protocol.data;

import androidx.annotation.Keep;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.JsonMapper;
import unnamed.Logger;

@Keep
public class NzpRouteLinkInfoData {
    public long pathid;
    public ArrayList<RouteLinkInfo> routeLinkInfos;

    public long getPathid() {
        return this.pathid;
    }

    public ArrayList<RouteLinkInfo> getRouteLinkInfos() {
        return this.routeLinkInfos;
    }

    public void setPathid(long pathid) {
        this.pathid = pathid;
    }

    public void setRouteLinkInfos(ArrayList<RouteLinkInfo> routeLinkInfos) {
        this.routeLinkInfos = routeLinkInfos;
    }

    /**
     * Any exception from the mapper is logged and printed, and the method returns null, so callers
     * must check the result.
     */
    public JSONObject toJsonObject() {
        JSONObject object = null;
        try {
            return JsonMapper.toJsonObject(this);
        } catch (Exception e) {
            Logger.log("NzpRouteLinkInfoData", "toJsonObject failed!", e, new Object[0]);
            e.printStackTrace();
            return object;
        }
    }

    @Override
    public String toString() {
        return "pathid: " + this.pathid + "\nrouteLinkInfos: " + this.routeLinkInfos + "\n";
    }
}
