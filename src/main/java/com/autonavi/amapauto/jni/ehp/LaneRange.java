/*
 * Mutable holder for one lane range: scalar count and value fields plus per-entry offset and
 * length arrays, with accessors and a toString for logging.
 */
package com.autonavi.amapauto.jni.ehp;

import java.util.Arrays;

public class LaneRange {
    public long lanesWithRanges;
    public int lanesWithSpots;
    /**
     * The deprecated scalars lengthsCm and offsetsCm sit beside the array fields and are left out
     * of toString, so only the arrays appear in logs.
     */
    @Deprecated
    public int lengthsCm;
    public int[] lengthsCmCmData;
    @Deprecated
    public int offsetsCm;
    public int[] offsetsCmData;
    public int value;

    public LaneRange() {
    }

    public long getLanesWithRanges() {
        return this.lanesWithRanges;
    }

    public int getLanesWithSpots() {
        return this.lanesWithSpots;
    }

    public int getLengthsCm() {
        return this.lengthsCm;
    }

    /**
     * The array getters and setters hand over the same array object, so changes made through one
     * reference show up in this object.
     */
    public int[] getLengthsCmCmData() {
        return this.lengthsCmCmData;
    }

    public int getOffsetsCm() {
        return this.offsetsCm;
    }

    public int[] getOffsetsCmData() {
        return this.offsetsCmData;
    }

    public int getValue() {
        return this.value;
    }

    public void setLanesWithRanges(long lanesWithRanges) {
        this.lanesWithRanges = lanesWithRanges;
    }

    public void setLanesWithSpots(int lanesWithSpots) {
        this.lanesWithSpots = lanesWithSpots;
    }

    public void setLengthsCm(int lengthsCm) {
        this.lengthsCm = lengthsCm;
    }

    public void setLengthsCmCmData(int[] lengthsCmCmData) {
        this.lengthsCmCmData = lengthsCmCmData;
    }

    public void setOffsetsCm(int offsetsCm) {
        this.offsetsCm = offsetsCm;
    }

    public void setOffsetsCmData(int[] offsetsCmData) {
        this.offsetsCmData = offsetsCmData;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for an unset array instead of throwing.
        return "LaneRange{value=" + this.value + ", lanesWithSpots=" + this.lanesWithSpots + ", lanesWithRanges=" + this.lanesWithRanges + ", offsetsCmData=" + Arrays.toString(this.offsetsCmData) + ", lengthsCmCmData=" + Arrays.toString(this.lengthsCmCmData) + '}';
    }
}
