package unnamed;

/**
 * String Pair 操作
 */
public interface StringPairOps {
    /**
     * Operations on a pair of strings; their meaning is left to implementations.
     */
    String selectString(String value1, String value2);

    boolean isPairValid(String value1, String value2);

    boolean isPairMatched(String value1, String value2);

    String mergeStrings(String value1, String value2);

}
