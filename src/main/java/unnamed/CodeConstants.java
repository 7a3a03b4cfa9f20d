/*
 * Plain int answers: the range values run 1 to 3 from low to high, OUT_OF_RANGE is -1, and
 * DEFAULT_CHANNEL_CODE is 0.
 */
package unnamed;

/**
 * Answers of the channel's code queries.
 */
public class CodeConstants {
    public static final int DEFAULT_CHANNEL_CODE = 0;
    public static final int OUT_OF_RANGE = -1;
    public static final int LOW_RANGE = 1;
    public static final int MIDDLE_RANGE = 2;
    public static final int HIGH_RANGE = 3;
}
