/*
 * Holds a power prediction made of time slots, where slotDuration, slotPower and slotTemperature
 * are parallel arrays. Two static methods log their input and forward it to ChannelManager: one
 * forwards a received prediction, the other forwards a separate int array of ids.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.Arrays;

import unnamed.ChannelManager;
import unnamed.Logger;

public class PowerPredictionSysData {
    public static final String TAG = "PowerPredictionSysData";
    public long callContext;
    public int chargingMode;
    public long clientID;
    public int[] slotDuration;
    public int[] slotPower;
    public byte[] slotTemperature;
    public byte startSoC;

    /**
     * Unrelated to any instance field; the ids array is handed to ChannelManager unchanged.
     */
    public static void jniNavTargetSocData(int[] ids) {
        Logger.log(TAG, "jniNavTargetSocData:{?}", ids);
        ChannelManager.getInstance().setIds(ids);
    }

    public static void jniPowerPredictionSysData(PowerPredictionSysData powerPredictionSysData) {
        Logger.log(TAG, "jniPowerPredictionSysData:{?}", powerPredictionSysData);
        ChannelManager.getInstance().onPowerPrediction(powerPredictionSysData);
    }

    @Override
    public String toString() {
        // Each array is printed with Arrays.toString, which prints "null" when the array is unset.
        return "PowerPredictionSysData{clientID=" + this.clientID + ", callContext=" + this.callContext + ", startSoC=" + this.startSoC + ", chargingMode=" + this.chargingMode + ", slotDuration=" + Arrays.toString(this.slotDuration) + ", slotPower=" + Arrays.toString(this.slotPower) + ", slotTemperature=" + Arrays.toString(this.slotTemperature) + '}';
    }
}
