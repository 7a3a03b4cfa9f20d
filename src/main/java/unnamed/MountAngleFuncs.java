/*
 * Supplies a table of mount-angle sources, each returning a LocMountAngle with yaw, pitch and
 * roll. Most entries ask MountAngleProvider for its current angle on every call and return it
 * unchanged. They build a fresh, valid fallback with fixed angles only when the provider gives
 * null. Two entries also replace an all-zero angle and log that they did so. A block of entries,
 * plus one logging entry, ignore the provider and always return fixed angles. Every entry reports
 * itself available through the shared abstract base.
 */
package unnamed;

import com.autonavi.amapauto.location.model.LocMountAngle;

/**
 * 支持各种安装角度的实现
 */
public class MountAngleFuncs {

    /**
     * Base for every table entry. Availability is hard-wired to true, so subclasses only supply
     * getMountAngleInfo.
     */
    public abstract static class MountAngleFunc implements MountAngleInfoRepository.MountAngleInfoFunc {

        @Override
        public boolean isAvailable() {
            return true;
        }
    }

    /**
     * Thirty entries, indexes 0 to 29. They are anonymous and unkeyed, so an entry's position in
     * this array is all that tells it apart; inserting or removing one shifts every later entry.
     * Each fallback is a newly built object, so a caller can modify a returned default without
     * affecting later calls.
     */
    public static final MountAngleInfoRepository.MountAngleInfoFunc[] mountAngleFuncs = {
            new MountAngleFunc() {
                // Index 0: returns the provider's angle when present; otherwise it returns a new
                // valid angle with yaw 90, pitch 31.68 and roll 0.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    // Null from the provider is the only fallback trigger in this entry. Any
                    // non-null angle is passed through, even one with isValid false or all zeros.
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 90.0f;
                        locMountAngle.pitch = 31.68;
                        locMountAngle.roll = 0.0f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 1: same provider-first pattern, with a default of yaw 0, pitch 23.23 and
                // no roll. Index 9 has a default that differs only in pitch (23.2).
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 0.0f;
                        locMountAngle.pitch = 23.23;
                        locMountAngle.roll = 0.0f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },

            new MountAngleFunc() {
                // Index 2: the provider angle if non-null, else yaw 90 and pitch 30. The float
                // literals widen to the angle fields, which also accept plain double values such
                // as 31.68.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 90.0f;
                        locMountAngle.pitch = 30.0f;
                        locMountAngle.roll = 0.0f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },

            new MountAngleFunc() {
                // Index 3: the provider angle, or a default of yaw 0, pitch 9 and roll 0. The yaw
                // literal 00.0f is an ordinary decimal zero despite its leading zeros.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 00.0f;
                        locMountAngle.pitch = 9.0f;
                        locMountAngle.roll = 0.0f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },

            new MountAngleFunc() {
                // Index 4: the provider angle, or yaw 90, pitch 27 and roll 0, written as integer
                // literals that widen to the angle fields.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 90;
                        locMountAngle.pitch = 27;
                        locMountAngle.roll = 00;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 5: identical to index 4, including the yaw 90, pitch 27 fallback, so both
                // positions give the same result for any provider state.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 90;
                        locMountAngle.pitch = 27;
                        locMountAngle.roll = 00;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 6: the provider angle, or yaw 0, roll 0 and a pitch of -5.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 0;
                        // Integer literals with a leading zero, such as -05 here and 00 elsewhere
                        // in this table, are octal in Java. Both equal their decimal reading, but
                        // a leading-zero literal containing an 8 or 9 would not compile.
                        locMountAngle.pitch = -05;
                        locMountAngle.roll = 00;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 7: the provider angle, or a fallback with pitch -65 and roll 180. It is
                // the first default in the table with a non-zero roll.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 00.0f;
                        locMountAngle.pitch = -65f;
                        locMountAngle.roll = 180.0f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 8: the provider angle, or yaw 180 with pitch -61 and no roll.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 180;
                        locMountAngle.pitch = -61;
                        locMountAngle.roll = 00;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 9: the provider angle, or yaw 0, pitch 23.2 and roll 0. It is close to
                // index 1 but not equal, so the two are not interchangeable.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 0;
                        locMountAngle.pitch = 23.2;
                        locMountAngle.roll = 00;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 10: the provider angle, or yaw 0 with pitch 110. This is the only default
                // in the table whose pitch lies outside -90 to 90.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 00;
                        locMountAngle.pitch = 110;
                        locMountAngle.roll = 00;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 11: the provider angle, or yaw 90, pitch 9.74 and roll 0.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 90;
                        locMountAngle.pitch = 9.74;
                        locMountAngle.roll = 00;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 12: the provider angle, or yaw 0, pitch 29 and roll 0.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 00;
                        locMountAngle.pitch = 29;
                        locMountAngle.roll = 00;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 13: the provider angle, or yaw 0, pitch 35 and roll 0. It is the last
                // entry before the fixed-only block that starts at index 14.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 00;
                        locMountAngle.pitch = 35;
                        locMountAngle.roll = 00;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 14: never asks MountAngleProvider. Every call returns a new valid angle of
                // yaw 0, pitch 13 and roll 0, whatever the provider holds.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = new LocMountAngle();
                    locMountAngle.isValid = true;
                    locMountAngle.yaw = 00;
                    locMountAngle.pitch = 13;
                    locMountAngle.roll = 00;
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 15: a fixed result of yaw -90 and pitch 8 that does not depend on the
                // provider. It is a fresh object per call, so callers can change it without
                // touching later results.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = new LocMountAngle();
                    locMountAngle.isValid = true;
                    locMountAngle.yaw = -90;
                    locMountAngle.pitch = 8;
                    locMountAngle.roll = 00;
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 16: a fixed angle with yaw and pitch 0 and roll 90.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = new LocMountAngle();
                    locMountAngle.isValid = true;
                    locMountAngle.yaw = 0;
                    locMountAngle.pitch = 0;
                    locMountAngle.roll = 90;
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 17: a fixed yaw 90, pitch -57.04 and roll 0, again built without
                // consulting the provider.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = new LocMountAngle();
                    locMountAngle.isValid = true;
                    locMountAngle.yaw = 90;
                    locMountAngle.pitch = -57.04;
                    locMountAngle.roll = 0;
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 18: a fixed yaw 90, pitch 18.7 and roll 0.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = new LocMountAngle();
                    locMountAngle.isValid = true;
                    locMountAngle.yaw = 90;
                    locMountAngle.pitch = 18.7;
                    locMountAngle.roll = 0;
                    return locMountAngle;
                }
            }, new MountAngleFunc() {
                // Index 19: a fixed yaw 0, pitch 33 and roll 0. It is the last of the
                // provider-independent block spanning indexes 14 to 19.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = new LocMountAngle();
                    locMountAngle.isValid = true;
                    locMountAngle.yaw = 00;
                    locMountAngle.pitch = 33;
                    locMountAngle.roll = 0;
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 20: falls back to pitch -11.4 with yaw and roll 0. The zero test needs all
                // three axes to be exactly 0, so a single non-zero axis is enough to keep the
                // provider's value.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    // an all-zero stored angle is treated as missing
                    if (locMountAngle == null || locMountAngle.pitch == 0 && locMountAngle.roll == 0
                            && locMountAngle.yaw == 0) {
                        // Logged only on the fallback path, so each call that returns the built-in
                        // angle leaves a log line.
                        Logger.log("MountAngleInfoFuncRepository", "Use default mount angle in N331", new Object[0]);
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.pitch = -11.4;
                        locMountAngle.roll = 0.0f;
                        locMountAngle.yaw = 0.0f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },

            new MountAngleFunc() {
                // Index 21: same logic, default and log message as index 20, so the two positions
                // behave identically.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null || locMountAngle.pitch == 0 && locMountAngle.roll == 0
                            && locMountAngle.yaw == 0) {
                        Logger.log("MountAngleInfoFuncRepository", "Use default mount angle in N331", new Object[0]);
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.pitch = -11.4;
                        locMountAngle.roll = 0.0f;
                        locMountAngle.yaw = 0.0f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },

            new MountAngleFunc() {
                // Index 22: back to the null-only check, so a zero angle from the provider is
                // returned as is. Otherwise the default is yaw 90 and pitch -60.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 90.00f;
                        locMountAngle.pitch = -60.00f;
                        locMountAngle.roll = 0.00f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },

            new MountAngleFunc() {
                // Index 23: the provider angle, or yaw 6, pitch 22.3 and roll 0.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 6.00;
                        locMountAngle.pitch = 22.3;
                        locMountAngle.roll = 0.00f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 24: the provider angle, or yaw 180 with pitch 85.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 180.00;
                        locMountAngle.pitch = 85;
                        locMountAngle.roll = 0.00f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 25: the provider angle, or yaw -90, pitch -73.4 and roll 0.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = -90.00;
                        locMountAngle.pitch = -73.40;
                        locMountAngle.roll = 0.00f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 26: the provider angle, or pitch -75 with roll -90. It is the only
                // fallback that sets a negative roll.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 0.00;
                        locMountAngle.pitch = -75.00;
                        locMountAngle.roll = -90.00;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 27: the provider angle, or yaw 180, pitch -88.8 and roll 0.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 180.00;
                        locMountAngle.pitch = -88.8;
                        locMountAngle.roll = 0.00f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 28: ignores the provider and always returns yaw 0, pitch -69.5 and roll 0,
                // logging before and after it builds the angle.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    Logger.log("MountAngleInfoFuncRepository", "getMountAngleInfo", new Object[0]);
                    LocMountAngle locMountAngle = new LocMountAngle();
                    locMountAngle.isValid = true;
                    locMountAngle.yaw = 00;
                    locMountAngle.pitch = -69.5;
                    locMountAngle.roll = 0;
                    // Nothing is cached, so both log calls run on every invocation and each call
                    // adds two log lines.
                    Logger.log("MountAngleInfoFuncRepository", "getMountAngleInfo locMountAngle : yaw:{?}, pitch:{?}, roll:{?}",
                            new Object[]{0.0, locMountAngle.pitch, locMountAngle.roll});
                    return locMountAngle;
                }
            },
            new MountAngleFunc() {
                // Index 29, the last slot: the provider angle, or yaw 60.8, pitch 0 and roll 90.
                @Override
                public LocMountAngle getMountAngleInfo() {
                    LocMountAngle locMountAngle = MountAngleProvider.getInstance().getMountAngle();
                    if (locMountAngle == null) {
                        locMountAngle = new LocMountAngle();
                        locMountAngle.isValid = true;
                        locMountAngle.yaw = 60.8;
                        locMountAngle.pitch = 0;
                        locMountAngle.roll = 90.00f;
                        return locMountAngle;
                    }
                    return locMountAngle;
                }
            },
    };


}
