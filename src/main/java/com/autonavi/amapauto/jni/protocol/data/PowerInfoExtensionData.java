/*
 * Plain bean for power extension values, with a getter and setter for each public field. Nothing
 * is checked or derived: setters store what they are given and getters return it unchanged. Values
 * keep their Java types, so the short field holds -32768 to 32767 and the single byte field holds
 * -128 to 127.
 */
package com.autonavi.amapauto.jni.protocol.data;

public class PowerInfoExtensionData {
    public double comfortConsumersConsumption;
    public double consumptionFactorDrivingProfile;
    public double currentEnergyOffsetToZeroSoC;
    public short customerActionTrigger;
    public double residualConsumersConsumption;
    public int state;
    /**
     * This array is stored and returned by reference in both directions.
     */
    public byte[] velocityOffsetFRC;
    public byte velocityOffsetUnlimitedHighway;

    public double getComfortConsumersConsumption() {
        return this.comfortConsumersConsumption;
    }

    public double getConsumptionFactorDrivingProfile() {
        return this.consumptionFactorDrivingProfile;
    }

    public double getCurrentEnergyOffsetToZeroSoC() {
        return this.currentEnergyOffsetToZeroSoC;
    }

    public short getCustomerActionTrigger() {
        return this.customerActionTrigger;
    }

    public double getResidualConsumersConsumption() {
        return this.residualConsumersConsumption;
    }

    public int getState() {
        return this.state;
    }

    /**
     * The caller gets the stored array itself, so writing into it changes this object.
     */
    public byte[] getVelocityOffsetFRC() {
        return this.velocityOffsetFRC;
    }

    public byte getVelocityOffsetUnlimitedHighway() {
        return this.velocityOffsetUnlimitedHighway;
    }

    public void setComfortConsumersConsumption(double comfortConsumersConsumption) {
        this.comfortConsumersConsumption = comfortConsumersConsumption;
    }

    public void setConsumptionFactorDrivingProfile(double consumptionFactorDrivingProfile) {
        this.consumptionFactorDrivingProfile = consumptionFactorDrivingProfile;
    }

    public void setCurrentEnergyOffsetToZeroSoC(double currentEnergyOffsetToZeroSoC) {
        this.currentEnergyOffsetToZeroSoC = currentEnergyOffsetToZeroSoC;
    }

    public void setCustomerActionTrigger(short customerActionTrigger) {
        this.customerActionTrigger = customerActionTrigger;
    }

    public void setResidualConsumersConsumption(double residualConsumersConsumption) {
        this.residualConsumersConsumption = residualConsumersConsumption;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The array passed in is kept, not copied; changing it afterwards changes this object.
     */
    public void setVelocityOffsetFRC(byte[] velocityOffsetFRC) {
        this.velocityOffsetFRC = velocityOffsetFRC;
    }

    public void setVelocityOffsetUnlimitedHighway(byte velocityOffsetUnlimitedHighway) {
        this.velocityOffsetUnlimitedHighway = velocityOffsetUnlimitedHighway;
    }
}
