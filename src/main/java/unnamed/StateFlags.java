/*
 * Packs four boolean flags into the low bits of a short that is serialized as JSON. The
 * serialize=false annotation keeps the fixed format version out of that output.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class StateFlags {
    public short flags = 0;

    @JSONField(serialize = false)
    public int getFormatVersion() {
        return 2;
    }

    public void setFlag1(boolean isPutInto) {
        if (isPutInto) {
            flags |= 1;
        }
        else {
            // The int mask keeps the other bits; for example, flags 3 becomes 3 & 0xFFFE = 2, and
            // the compound assignment narrows the result back to short.
            flags &= 0xFFFE;
        }
    }

    public boolean isFlag1() {
        return ((this.flags & 1) != 0);
    }

    // 注意：此标志位取反存储
    public void setFlag2(boolean isPutInto) {
        if (!isPutInto) {
            this.flags |= 2;
        }
        else {
            this.flags &= 0xFFFD;
        }
    }

    public void setFlag4(boolean isPutInto) {
        if (isPutInto) {
            this.flags |= 4;
        }
        else {
            this.flags &= 0xFFFB;
        }
    }

    public void setFlag8(boolean isPutInto) {
        if (isPutInto) {
            this.flags |= 8;
        }
        else {
            this.flags &= 0xFFF7;
        }
    }


    public boolean isFlag8() {
        return ((this.flags & 8) != 0);
    }

    public short getFlags() {
        return flags;
    }

    /**
     * Prints the raw bitmask as a decimal number; for example, flags 1 and 8 set give "9".
     */
    @Override
    public String toString() {
        return String.valueOf(flags);
    }
}
