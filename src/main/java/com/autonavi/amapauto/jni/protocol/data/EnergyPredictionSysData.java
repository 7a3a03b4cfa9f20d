/*
 * Carries energy prediction values and forwards each received instance to ChannelManager after
 * logging it. Besides the setter-free public fields, it only adds the static forwarding method and
 * a debug string.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.Arrays;

import unnamed.ChannelManager;
import unnamed.Logger;

public class EnergyPredictionSysData {
    public static final String TAG = "EnergyPredictionSysData";
    public byte[] batteryTemperature;
    public long callContext;
    public int[] chargingMaxPower;
    public byte[] chargingSOCThresholds;
    public long clientID;

    /**
     * The instance is passed on as is; this method adds no checks or copying.
     */
    public static void jniEnergyPredictionSysData(EnergyPredictionSysData energyPredictionSysData) {
        Logger.log(TAG, "jniEnergyPredictionSysData energyPredictionSysData:{?}", energyPredictionSysData);
        ChannelManager.getInstance().onEnergyPrediction(energyPredictionSysData);
    }

    @Override
    public String toString() {
        // Arrays.toString prints element values and prints "null" for an unset array, so this is
        // safe to log before the arrays are filled.
        return "EnergyPredictionSysData{clientID=" + this.clientID + ", callContext=" + this.callContext + ", chargingSOCThresholds=" + Arrays.toString(this.chargingSOCThresholds) + ", batteryTemperature=" + Arrays.toString(this.batteryTemperature) + ", chargingMaxPower=" + Arrays.toString(this.chargingMaxPower) + '}';
    }
}
